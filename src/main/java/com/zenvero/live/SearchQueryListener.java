/*
 * Sends every submitted or changed query text to MainActivity.applySearchQuery, so the list is
 * filtered as the user types.
 */
package com.zenvero.live;

import androidx.appcompat.widget.SearchView;

/** The toolbar search text listener: every change filters the visible list. */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final MainActivity activity;

    public SearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        MainActivity.applySearchQuery(activity, query);
        // Returning true marks the submit as handled, so SearchView skips its own default submit
        // action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        MainActivity.applySearchQuery(activity, newText);
        return true;
    }
}
