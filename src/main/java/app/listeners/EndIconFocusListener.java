/*
 * On every focus change, whether gained or lost, sets the layout's end icon to paste with the
 * description "Paste" when the field is empty, or to close with "Clear" when it has text.
 * ActionClickListener reads that description to choose between clearing and pasting.
 */
package app.listeners;

import android.view.View;

import app.resources.DrawableIds;


import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EndIconFocusListener implements View.OnFocusChangeListener {

    public final TextInputEditText editText;
    public final TextInputLayout layout;

    public EndIconFocusListener(TextInputEditText editText, TextInputLayout layout) {
        this.editText = editText;
        this.layout = layout;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        CharSequence sequence = this.editText.getText();
        // When getText returns null, the icon is left unchanged.
        if (sequence != null) {
            if (sequence.length() == 0) {
                this.layout.setEndIconDrawable(androidx.appcompat.R.drawable.abc_ic_menu_paste_mtrl_am_alpha);
                this.layout.setEndIconContentDescription("Paste");
            } else {
                this.layout.setEndIconDrawable(DrawableIds.close_24px);
                this.layout.setEndIconContentDescription("Clear");
            }
        }
    }
}
