/* Stand-in for media3 MediaPeriod.Callback (a library internal that the shrinker merged into the app under this name). */
package loading;

public interface Lifecycle {
    void onContinueLoadingRequested(media.MediaPeriod period);
}
