/*
 * Handles two toolbar menu items, chosen by kind. Kind 0 reloads the fragment currently on screen.
 * Any other kind opens the notifications screen: it creates and adds NotificationsFragment on
 * first use and reloads it after that. It then saves the toolbar title for later, retitles the
 * toolbar, hides the menu item and the bottom navigation, shows the container and turns on the up
 * button.
 */
package core;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.resources.ViewIds;
import app.ui.NotificationsFragment;
import app.ui.OrientationFragment;

import com.zenvero.live.MainActivity;

/** The toolbar items: kind 0 reloads the visible list, kind 1 opens the notifications. */
public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;
    public final int kind;

    public MenuItemClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        MainActivity activity = this.activity;
        if (kind == 0) {
            // visibleFragment wins, for example while notifications are open; otherwise
            // currentFragment is used. If both are null nothing reloads, but the click still
            // counts as handled.
            OrientationFragment fragment = activity.visibleFragment != null ? activity.visibleFragment : activity.currentFragment;
            if (fragment != null) fragment.loadData();
            return true;
        }
        // Only the first tap adds the fragment; later taps only call loadData, so the fragment is
        // never added to the container twice.
        if (activity.notificationsFragment == null) {
            activity.notificationsFragment = new NotificationsFragment();
            activity.getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.noti_fragment_container, activity.notificationsFragment).commit();
        } else {
            activity.notificationsFragment.loadData();
        }
        activity.notificationsSelected = true;
        activity.visibleFragment = activity.notificationsFragment;
        // The old title must be read before the setText below overwrites it.
        activity.previousTitle = ((TextView) activity.toolbarBinding.third).getText().toString();
        ((TextView) activity.toolbarBinding.third).setText("Notifications");
        activity.notificationsItem.setVisible(false);
        activity.fragmentsBinding.notificationsContainer.setVisibility(View.VISIBLE);
        activity.mainBinding.bottomNavigation.setVisibility(View.GONE);
        activity.enableHomeAsUp();
        return true;
    }
}
