/*
 * Turns the stored favourites JSON into Event objects and puts them in the favourites grid. It
 * creates the grid's adapter on the first run and updates it on later runs. Any search text saved
 * in fragment.query is applied afterwards, so typing that happened before the data arrived is not
 * lost.
 */
package app.tasks;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.main.ChannelAdapter;
import app.ui.FavoritesFragment;
import channels.Event;

/**
 * Kind 6, run on the UI thread with the stored favourites: shows them in the favourites grid
 * (a long press there removes one), then re-applies a search typed before they arrived.
 */
public final class UiTask implements Runnable {
    public final FavoritesFragment fragment;
    public final int kind;
    public final JSONArray favorites;

    public UiTask(FavoritesFragment fragment, int kind, JSONArray favorites) {
        this.fragment = fragment;
        this.kind = kind;
        this.favorites = favorites;
    }

    @Override
    public void run() {
        // The result is dropped when the view is gone or the fragment is detached, since every
        // step below touches the binding or the activity.
        if (fragment.binding == null || fragment.getActivity() == null) {
            return;
        }
        ArrayList<Event> channels = new ArrayList<>();
        for (int i = 0; i < favorites.length(); i++) {
            JSONObject item = favorites.optJSONObject(i);
            // Entries that are not objects are skipped, so the grid may hold fewer channels than
            // the array's length.
            if (item == null) {
                continue;
            }
            Event event = new Event();
            // optString with a null fallback leaves a missing key null rather than an empty
            // string.
            event.name = item.optString("name", null);
            event.links = item.optString("links", null);
            event.logo = item.optString("logo", null);
            event.type = item.optString("type", null);
            channels.add(event);
        }
        // The list is replaced wholesale; nothing from an earlier run is merged in.
        fragment.channels = channels;
        if (fragment.adapter == null) {
            fragment.adapter = new ChannelAdapter(fragment.getActivity(), channels);
            fragment.adapter.removable = true;
            // The grid has 5 columns in landscape and 3 in portrait, and is set only when the
            // adapter is first created.
            fragment.binding.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), fragment.isLandscape() ? 5 : 3));
            fragment.binding.recyclerView.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.setItems(channels);
        }
        fragment.binding.swipeRefresh.setRefreshing(false);
        fragment.binding.notAvailable.setVisibility(View.GONE);
        fragment.binding.recyclerView.setVisibility(View.VISIBLE);
        // An empty query means the full list stays shown, unfiltered.
        if (!fragment.query.isEmpty()) {
            String query = fragment.query;
            // The saved text is taken out of fragment.query before it is handed to filterChannels,
            // so the pending search is applied once from here.
            fragment.query = "";
            fragment.filterChannels(query);
        }
    }
}
