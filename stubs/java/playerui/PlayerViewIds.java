/* Stand-in for the media3-ui view ids the controller uses (a library internal that the shrinker merged into the app under this name). */
package playerui;

public abstract class PlayerViewIds {
    public static int exo_overflow_show = androidx.media3.ui.R.id.exo_overflow_show;
    public static int exo_overflow_hide = androidx.media3.ui.R.id.exo_overflow_hide;
}
