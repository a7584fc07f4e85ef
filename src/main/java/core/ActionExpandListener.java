/*
 * Tracks whether the search action view is open in activity.searchState: 0 once it is expanded, -1
 * after it collapses.
 */
package core;

import android.view.MenuItem;

import com.zenvero.live.MainActivity;

/** The search action: expanding starts a search, collapsing clears the filter of the visible list. */
public final class ActionExpandListener implements MenuItem.OnActionExpandListener {
    public final MainActivity activity;

    public ActionExpandListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        activity.searchState = 0;
        // Returning true lets the item expand; false would keep it closed.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // An empty query removes the filter, so collapsing the search shows every item again.
        MainActivity.applySearchQuery(activity, "");
        activity.searchState = -1;
        return true;
    }
}
