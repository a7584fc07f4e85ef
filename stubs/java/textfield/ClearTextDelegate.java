/* Stand-in for material ClearTextEndIconDelegate (a library internal that the shrinker merged into the app under this name). */
package textfield;

public class ClearTextDelegate {
    public android.widget.EditText editText;

    public void refreshIconState() {
    }
}
