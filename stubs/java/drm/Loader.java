/* Stand-in for media3 MediaDrmCallback (a library internal that the shrinker merged into the app under this name). */
package drm;

public interface Loader {
    byte[] getKeyData(java.util.UUID uuid, drm.KeyRequest request);

    byte[] getNotSupported(drm.Request request);
}
