/*
 * A single click listener that acts by kind: 0 and 1 pass a tapped Match from an EventHolder or
 * EventNameHolder to EventAdapter.onEventClick, and any other value switches the app's tab from a
 * ToggleViewGroup. target and payload are plain Objects cast on each click, so kind must match
 * their real types or the click throws ClassCastException.
 */
package app.playlist;

import android.view.View;

import channels.Match;

import com.zenvero.live.MainActivity;
import com.zenvero.live.view.ToggleView;
import com.zenvero.live.view.ToggleViewGroup;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    public final int position;
    public final int kind;

    public ClickHandler(Object target, Object payload, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    public final void onClick(View clicked) {
        switch (kind) {
            case 0:
                EventHolder eventHolder = (EventHolder)target;
                EventAdapter.onEventClick(eventHolder.adapter, eventHolder, (Match) payload, position);
                break;
            case 1:
                EventNameHolder nameHolder = (EventNameHolder)target;
                EventAdapter.onEventClick(nameHolder.adapter, nameHolder, (Match) payload, position);
                break;
            default:
                ToggleViewGroup toggleGroup = (ToggleViewGroup)target;
                ToggleView chosen = (ToggleView) payload;
                // Nothing happens when the already selected toggle is tapped while active; a
                // selected toggle that is inactive goes through the switch again.
                if (toggleGroup.selectedView != chosen || !toggleGroup.selectedView.active) {
                    ToggleView toggleView = toggleGroup.selectedView;
                    if (toggleView != null) {
                        toggleView.activate();
                    }
                    ToggleView current = toggleGroup.selectedView;
                    if (current != null && current != chosen) {
                        current.deactivate();
                    }
                    chosen.activate();
                    toggleGroup.selectedView = chosen;
                    // The position given to the constructor becomes both the group's selected
                    // index and the tab index passed to selectTab.
                    int index = position;
                    toggleGroup.selectedIndex = index;
                    app.tabs.TabListener tabListener = toggleGroup.tabListener;
                    if (tabListener != null) {
                        // The listener is cast to MainTabListener and its activity to
                        // MainActivity, so any other type throws here.
                        MainActivity mainActivity = (MainActivity)((app.home.MainTabListener)tabListener).activity;
                        // An open network stream fragment or playlists fragment is removed before
                        // the tab changes.
                        if (mainActivity.networkStreamFragment != null) {
                            mainActivity.removeNetworkStreamFragment();
                        }
                        if (mainActivity.playlistsFragment != null) {
                            mainActivity.removePlaylistsFragment();

                        }
                        mainActivity.selectTab(index);
                    }
                }
                break;
        }
    }
}
