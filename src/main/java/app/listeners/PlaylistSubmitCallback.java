package app.listeners;

/**
 * Receives the playlist dialog's four values after they pass its checks; username and password
 * may be empty when the login fields are hidden.
 */
public interface PlaylistSubmitCallback {
    void submit(String title, String url, String username, String password);
}
