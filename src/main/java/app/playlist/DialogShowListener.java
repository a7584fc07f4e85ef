/*
 * When the favorite dialog is shown, tints its positive button as focused and installs a
 * DialogKeyListener. This lets the d-pad move between the two buttons and click them.
 */
package app.playlist;

import android.content.DialogInterface;
import android.content.res.ColorStateList;

import com.google.android.material.button.MaterialButton;

import androidx.appcompat.app.AlertDialog;

import app.compat.ColorResolver;

import app.resources.ColorIds;

public class DialogShowListener implements DialogInterface.OnShowListener {
    public final ChannelAdapter adapter;
    public final AlertDialog dialog;

    public DialogShowListener(ChannelAdapter adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Both buttons must be MaterialButton instances.
        MaterialButton positiveButton = (MaterialButton)dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        MaterialButton negativeButton = (MaterialButton)dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // The same tint object goes to the key listener, so both use one focus color.
        ColorStateList focusTint = ColorStateList.valueOf(ColorResolver.getColor(adapter.context, ColorIds.tv_focused_color));
        positiveButton.setBackgroundTintList(focusTint);
        // The buttons are looked up here, once the dialog is on screen.
        dialog.setOnKeyListener(new DialogKeyListener(positiveButton, negativeButton, focusTint));
    }
}
