/* Stand-in for appcompat ListPopupWindow (a library internal that the shrinker merged into the app under this name): the members MultiItemClickListener kind 1 touches. */
package popup;

import android.widget.ListView;
import android.widget.PopupWindow;

public class ListPopup {
    public PopupWindow popupWindow;
    public ListView dropDownList;

    /**
     * The list stays set after dismiss here, whereas ListPopupWindow clears its content view and
     * drops the list.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }
}
