package app.listeners;

/**
 * Receives the playlist dialog's four values after they pass its checks; second and third may be
 * empty when the extra fields are hidden.
 */
public interface PlaylistSubmitCallback {
    void submit(String title, String api, String second, String third);
}
