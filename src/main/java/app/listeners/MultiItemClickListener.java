/*
 * Item click listener shared by lists, with the branch picked by kind in the same way as
 * MultiClickListener. Kind 0 plays a link from LinksDialog, kind 1 applies a pick from an
 * AutoCompleteField's popup and forwards it to the field's own listener, and kind 2 moves a
 * SpinnerPopup's spinner to the tapped row. Each of these three branches ends by dismissing its
 * dialog or popup.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import popup.ListPopup;
import popup.SpinnerPopup;

import textfield.AutoCompleteField;

public final class MultiItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;

    public final Object target;

    public MultiItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> listView, View view, int index, long id) {
        final LinksDialog linksDialog;
        final SearchView searchView;
        final AutoCompleteField autoCompleteTextView;
        final SpinnerPopup exposedDropdownPopup;
        switch (kind) {
            case 0:
                linksDialog = (LinksDialog) target;

                // The tapped row index is the selected link position, which matches the order of
                // linkNames in the dialog's adapter.
                LinksDialog.launchPlayer(linksDialog.app, linksDialog.getActivity(), linksDialog.title, linksDialog.links, index, linksDialog.isEncoded);

                linksDialog.dismiss();
                return;
            case 1:
                autoCompleteTextView = (AutoCompleteField) target;

                Object object;
                // A negative index means no row was given, so the popup's highlighted item is used
                // while the popup is showing, and null otherwise.
                if (index < 0) {
                    ListPopup shownPopup = autoCompleteTextView.popup;

                    object = !shownPopup.popupWindow.isShowing() ? null : shownPopup.dropDownList.getSelectedItem();
                } else {
                    object = autoCompleteTextView.getAdapter().getItem(index);
                }
                AutoCompleteField.applySelection(autoCompleteTextView, object);
                AdapterView.OnItemClickListener onItemClickListener = autoCompleteTextView.getOnItemClickListener();

                ListPopup listPopupWindow = autoCompleteTextView.popup;
                if (onItemClickListener != null) {
                    // When the call lacks a view or a position, the popup's current selection
                    // stands in; a hidden popup gives null, -1 and Long.MIN_VALUE.
                    if (view == null || index < 0) {
                        view = listPopupWindow.popupWindow.isShowing() ? listPopupWindow.dropDownList.getSelectedView() : null;
                        index = !listPopupWindow.popupWindow.isShowing() ? -1 : listPopupWindow.dropDownList.getSelectedItemPosition();
                        id = !listPopupWindow.popupWindow.isShowing() ? Long.MIN_VALUE : listPopupWindow.dropDownList.getSelectedItemId();
                    }
                    onItemClickListener.onItemClick(listPopupWindow.dropDownList, view, index, id);
                }
                // The popup is dismissed whether or not the field has a listener.
                listPopupWindow.dismiss();
                return;
            case 2:
                exposedDropdownPopup = (SpinnerPopup) target;

                exposedDropdownPopup.spinner.setSelection(index);
                AdapterView listView2 = exposedDropdownPopup.spinner;
                // The selection is already set either way, and performItemClick runs only when the
                // spinner has an item click listener.
                if (listView2.getOnItemClickListener() != null) {
                    listView2.performItemClick(view, index, exposedDropdownPopup.adapter.getItemId(index));
                }
                exposedDropdownPopup.dismiss();
                return;
            default:
                searchView = (SearchView) target;
        }
    }
}
