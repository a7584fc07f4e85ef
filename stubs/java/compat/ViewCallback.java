/* Stand-in for media3 playback session callbacks (a library internal that the shrinker merged into the app under this name). */
package compat;

public interface ViewCallback {
    void onDestroy();

    void onPause();

    void OnSessionId(String sessionId);
}
