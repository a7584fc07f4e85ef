/*
 * Gives a two-button dialog d-pad control. Left or right moves a focus tint between the buttons,
 * and center or enter clicks the tinted one. The state lives in positiveSelected, which starts
 * true to match the positive button that DialogShowListener tints.
 */
package app.playlist;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.KeyEvent;

import com.google.android.material.button.MaterialButton;

public class DialogKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Swallows the first key event this listener receives, whatever the key or action.
     */
    public boolean skipFirstKey;
    public boolean positiveSelected;
    /**
     * Applied to the button that loses focus, so only one button shows focusTint at a time.
     */
    public final ColorStateList transparentTint;
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;
    public final ColorStateList focusTint;

    public DialogKeyListener(MaterialButton positiveButton, MaterialButton negativeButton, ColorStateList focusTint) {
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.focusTint = focusTint;
        skipFirstKey = true;
        positiveSelected = true;
        transparentTint = ColorStateList.valueOf(Color.TRANSPARENT);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (skipFirstKey) {
            skipFirstKey = false;
            return true;
        }
        // D-pad left/right moves the focus between the two buttons
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) || (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT))) {
            // With two buttons, left and right both toggle. This acts on key down.
            if (positiveSelected) {
                // Example: with positive tinted, pressing right turns positive transparent and
                // gives negative the focusTint; a later enter then clicks negative.
                positiveButton.setBackgroundTintList(transparentTint);
                negativeButton.setBackgroundTintList(focusTint);
                positiveSelected = false;
                return true;
            } else {
                positiveSelected = true;
                negativeButton.setBackgroundTintList(transparentTint);
                positiveButton.setBackgroundTintList(focusTint);
                return true;
            }
        // D-pad center or enter clicks the focused button
        }  else if (((event.getAction() == KeyEvent.ACTION_UP) && ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER)))) {
            // Clicks fire on key up on whichever button is tinted.
            if (positiveSelected) {
                positiveButton.callOnClick();
            }  else {
                negativeButton.callOnClick();
            }
        }
        // Every key event is consumed, so the dialog's own key handling never runs while this
        // listener is set.
        return true;
    }
}
