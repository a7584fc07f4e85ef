/* Stand-in for androidx.core WindowInsetsControllerCompat (before API 30) (a library internal that the shrinker merged into the app under this name). */
package legacy;

public class LegacyViewWrapper {
    public final android.view.View view;

    /**
     * The kind is ignored and only the view is kept, so nothing here shows or hides system bars,
     * unlike WindowInsetsControllerCompat.
     */
    public LegacyViewWrapper(int kind, android.view.View view) {
        this.view = view;
    }
}
