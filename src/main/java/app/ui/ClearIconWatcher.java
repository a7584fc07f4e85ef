/*
 * Keeps the input layout's end icon in step with typing: an empty field shows a paste icon
 * described as "Paste", and any text shows a close icon described as "Clear".
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import app.resources.DrawableIds;

public final class ClearIconWatcher implements TextWatcher {
    public final TextInputLayout layout;
    public final NetworkStreamFragment owner;

    public ClearIconWatcher(NetworkStreamFragment owner, TextInputLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // No operation
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No operation
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only this callback acts. It reads the new length directly, so deleting the last
        // character switches back to the paste icon straight away.
        TextInputLayout inputLayout = this.layout;
        owner.getClass();
        if (s.length() == 0) {
            inputLayout.setEndIconDrawable(
                    androidx.appcompat.R.drawable.abc_ic_menu_paste_mtrl_am_alpha);
            inputLayout.setEndIconContentDescription("Paste");
        } else {
            inputLayout.setEndIconDrawable(DrawableIds.close_24px);
            inputLayout.setEndIconContentDescription("Clear");
        }
    }
}
