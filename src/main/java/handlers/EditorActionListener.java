/*
 * Hides the soft keyboard for the field whose editor action fired, whatever that action is, and
 * always reports the action as handled.
 */
package handlers;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Kind 1: the IME action of TvChannelsFragment's search field closes the keyboard; the text has
 * already filtered the list while it was typed.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Returning true consumes the action, so the IME's default handling for it does not run
        // after the keyboard is hidden.
        return true;
    }
}
