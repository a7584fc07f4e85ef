/*
 * On each focus change, sets the input layout's end icon to a paste icon labelled "Paste" when the
 * field is empty, and to a close icon labelled "Clear" when it has text.
 */
package app.ui;

import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.DrawableIds;

public final class ClearIconFocusListener implements View.OnFocusChangeListener {
    public final TextInputEditText editText;
    public final TextInputLayout layout;
    public final NetworkStreamFragment owner;

    public ClearIconFocusListener(NetworkStreamFragment owner, TextInputEditText editText, TextInputLayout layout) {
        this.owner = owner;
        this.editText = editText;
        this.layout = layout;
    }

    @Override
    public final void onFocusChange(View view, boolean focus) {
        // The owner is used only here; getClass() throws NullPointerException when it is null.
        owner.getClass();
        Editable text = this.editText.getText();
        // A null Editable leaves the icon and its description unchanged.
        if (text != null) {
            TextInputLayout inputLayout = this.layout;
            if (text.length() == 0) {
                inputLayout.setEndIconDrawable(
                        androidx.appcompat.R.drawable.abc_ic_menu_paste_mtrl_am_alpha);
                inputLayout.setEndIconContentDescription("Paste");
            } else {
                inputLayout.setEndIconDrawable(DrawableIds.close_24px);
                inputLayout.setEndIconContentDescription("Clear");
            }
        }
    }
}
