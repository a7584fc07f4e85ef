/* Stand-in for media3-ui PlayerControlViewLayoutManager (a library internal that the shrinker merged into the app under this name). */
package playerui;

public class ControlsLayoutManager {
    public android.animation.ValueAnimator overflowShowAnimator = android.animation.ValueAnimator.ofFloat(0f, 1f);
    public android.animation.ValueAnimator overflowHideAnimator = android.animation.ValueAnimator.ofFloat(1f, 0f);

    /**
     * Does nothing here, whereas media3's layout manager cancels and re-posts the controller's
     * hide timers.
     */
    public void resetHideTimers() {
    }
}
