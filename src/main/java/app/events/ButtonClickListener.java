/*
 * Handles TvChannelsFragment's two header buttons, picked by kind. Kind 0 goes back through the
 * activity, and any other kind opens the search field with the keyboard.
 */
package app.events;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Header buttons of TvChannelsFragment: 0 is back (the activity's own back handling, which first
 * closes the search field), 1 opens the search field.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final TvChannelsFragment fragment;
    public final int kind;

    public ButtonClickListener(TvChannelsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            // Routes through the activity's back handling rather than popping the fragment here.
            fragment.requireActivity().onBackPressed();
            return;
        }
        // Both the search icon and the field become visible; nothing here hides them again.
        fragment.binding.searchImg.setVisibility(View.VISIBLE);
        fragment.binding.searchView.setVisibility(View.VISIBLE);
        // Focus is requested first, because the input method only shows the keyboard for a view
        // that has focus. SHOW_IMPLICIT lets the system decline.
        fragment.binding.searchView.requestFocus();
        ((InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(fragment.binding.searchView, InputMethodManager.SHOW_IMPLICIT);
    }
}
