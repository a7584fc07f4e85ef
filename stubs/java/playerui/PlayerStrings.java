/* Stand-in for the media3-ui string ids the controller uses (a library internal that the shrinker merged into the app under this name). */
package playerui;

public abstract class PlayerStrings {
    public static int exo_track_selection_auto = androidx.media3.ui.R.string.exo_track_selection_auto;
}
