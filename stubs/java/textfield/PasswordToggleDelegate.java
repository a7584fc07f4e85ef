/* Stand-in for material PasswordToggleEndIconDelegate (a library internal that the shrinker merged into the app under this name). */
package textfield;

public class PasswordToggleDelegate {
    public android.widget.EditText passwordField;

    public void refreshIconState() {
    }
}
