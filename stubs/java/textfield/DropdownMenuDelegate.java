/* Stand-in for material DropdownMenuEndIconDelegate (a library internal that the shrinker merged into the app under this name). */
package textfield;

public class DropdownMenuDelegate {
    public boolean popupShown;

    /**
     * Only flips the flag, whereas material's dropdown delegate also shows or dismisses the
     * field's popup.
     */
    public void togglePopup() {
        popupShown = !popupShown;
    }
}
