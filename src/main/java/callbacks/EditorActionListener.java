/*
 * Handles the search field's IME action by hiding the soft keyboard and dropping focus from the
 * field; kind is stored but never read.
 */
package callbacks;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zenvero.live.tv.TvActivity;

/**
 * The IME action of TvActivity's search field (kind 0): the list is already filtered while typing,
 * so the action only puts the keyboard away.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final TvActivity activity;

    public EditorActionListener(int kind, TvActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Clearing focus keeps the keyboard from coming back for the same field and lets key
        // navigation move on.
        view.clearFocus();
        // Returning true consumes every action id, so the IME's own handling for the action never
        // runs.
        return true;
    }
}
