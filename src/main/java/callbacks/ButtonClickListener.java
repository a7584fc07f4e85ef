/*
 * Handles TvActivity's top-bar clicks, with one listener per button chosen by kind. Events and
 * categories go to the activity's own methods. Sports and favorites create their fragment on the
 * first click, then call showOnly, which clears all four shown flags and makes just one container
 * visible. The handler then sets its own flag and currentFragment. Any kind from 5 up opens the
 * search field and asks for the keyboard.
 */
package callbacks;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import app.events.TvFavoriteFragment;
import app.events.TvSportsFragment;
import app.resources.ViewIds;

import com.zenvero.live.tv.TvActivity;

/**
 * TvActivity's top-bar buttons: 0 menu (opens the drawer), 1 events, 2 sports, 3 categories,
 * 4 favorites, 5 search (shows the search field).
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final TvActivity activity;
    public final int kind;

    public ButtonClickListener(TvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TvActivity activity = this.activity;
        switch (kind) {
            case 0:
                DrawerLayout drawer = (DrawerLayout) activity.layoutHolder.drawerLayout;
                // Unlocks the drawer before opening it so the open is not blocked by a lock;
                // drawerOpen records the new state on the activity.
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                drawer.openDrawer(GravityCompat.START);
                activity.drawerOpen = true;
                break;
            case 1:
                activity.showEvents();
                break;
            case 2:
                // The sports list loads appDetail.api, as on the phone.
                if (activity.sportsFragment == null) {
                    activity.sportsFragment = new TvSportsFragment();
                    Bundle args = new Bundle();
                    args.putString("api", activity.appDetail.api);
                    activity.sportsFragment.setArguments(args);
                    // commit schedules the add, so the container can become visible before the
                    // fragment's view exists; showOnly changes only the container's visibility.
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(ViewIds.sports_fragment_container, activity.sportsFragment).commit();
                }
                // The flag is set after showOnly, which clears every shown flag; in the other
                // order sportsShown would be wiped.
                showOnly(activity, activity.layoutHolder.sportsContainer);
                activity.sportsShown = true;
                activity.currentFragment = activity.sportsFragment;
                break;
            case 3:
                activity.showCategories();
                break;
            case 4:
                // On first show the new fragment is only added; the reread in the else branch is
                // for later shows.
                if (activity.favoritesFragment == null) {
                    activity.favoritesFragment = new TvFavoriteFragment();
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(ViewIds.fav_fragment_container, activity.favoritesFragment).commit();
                } else {
                    // Shown again: favourites added or removed elsewhere since are read anew.
                    new Thread(new app.events.TvFavoriteTask(activity.favoritesFragment, 1)).start();
                }
                showOnly(activity, activity.layoutHolder.favContainer);
                activity.favoritesShown = true;
                activity.currentFragment = activity.favoritesFragment;
                break;
            // Every kind not handled above, 5 included, lands here.
            default:
                EditText searchView = (EditText) activity.topBarViews.search_view;
                ((ImageView) activity.topBarViews.search_img).setVisibility(View.VISIBLE);
                searchView.setVisibility(View.VISIBLE);
                // Focus comes before showSoftInput because the input method attaches to the
                // focused view; SHOW_IMPLICIT is only a request the system may decline.
                searchView.requestFocus();
                InputMethodManager imm =
                        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
                break;
        }
    }

    /** Shows one of the sections' containers and hides the others. */
    private static void showOnly(TvActivity activity, Object container) {
        activity.eventsShown = false;
        activity.categoriesShown = false;
        activity.sportsShown = false;
        activity.favoritesShown = false;
        // channelsContainer is hidden too although no flag tracks it, so an open channel list
        // closes when any section is shown.
        Object[] containers = {activity.layoutHolder.eventsContainer, activity.layoutHolder.categoriesContainer,
                activity.layoutHolder.channelsContainer, activity.layoutHolder.sportsContainer,
                activity.layoutHolder.favContainer};
        // Compared by identity: the container passed in is one of these same objects.
        for (Object c : containers) {
            ((FragmentContainerView) c).setVisibility(c == container ? View.VISIBLE : View.GONE);
        }
    }
}
