/* Stand-in for appcompat DropDownListView (a library internal that the shrinker merged into the app under this name). */
package m;

/**
 * Not a ListView here, unlike appcompat's DropDownListView, so the flag affects no drawing.
 */
public class p0 {
    public boolean listSelectionHidden;

    public void setListSelectionHidden(boolean hidden) {
        listSelectionHidden = hidden;
    }
}
