/* Stand-in for material MaterialAutoCompleteTextView (a library internal that the shrinker merged into the app under this name): the members MultiItemClickListener kind 1 touches. */
package textfield;

import android.content.Context;
import android.widget.AutoCompleteTextView;

import popup.ListPopup;

public class AutoCompleteField extends AutoCompleteTextView {
    public ListPopup popup;

    public AutoCompleteField(Context context) {
        super(context);
    }

    /**
     * Uses String.valueOf, so a null item shows the word null, and the plain setText, which
     * filters; MaterialAutoCompleteTextView converts the item through convertSelectionToString and
     * sets the text without filtering.
     */
    public static void applySelection(AutoCompleteField field, Object item) {
        field.setText(String.valueOf(item));
    }
}
