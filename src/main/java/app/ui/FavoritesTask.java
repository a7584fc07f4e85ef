/*
 * Loads the favorite channels off the UI thread and reports the result on it. With action 0 it
 * reads the favorites JSON array through AppUtils for the fragment's activity. A non-empty array
 * is handed to a UiTask with code 6 on the UI thread. An empty array, or a JSONException, instead
 * posts a new FavoritesTask with action 1.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

import utils.AppUtils;
import app.tasks.UiTask;

public final class FavoritesTask implements Runnable {
    // 0 loads the favorites, any other value shows the empty state
    public final int action;
    public final FavoritesFragment fragment;

    public FavoritesTask(FavoritesFragment favoritesFragment, int action) {
        this.action = action;
        this.fragment = favoritesFragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                FavoritesFragment favoritesFragment = this.fragment;
                try {
                    JSONArray favorites = AppUtils.loadFavorites(favoritesFragment.requireActivity());
                    if (favorites.length() > 0) {
                        favoritesFragment.requireActivity().runOnUiThread(new UiTask(favoritesFragment, 6, favorites));
                        return;
                    }
                    favoritesFragment.requireActivity().runOnUiThread(new FavoritesTask(favoritesFragment, 1));
                    return;
                } catch (JSONException e) {
                    // A parse failure is logged and then shown the same way as an empty favorites
                    // list.
                    Log.e("Pro Error", "", e);
                    favoritesFragment.requireActivity().runOnUiThread(new FavoritesTask(favoritesFragment, 1));
                }
                break;
            default:
                FavoritesFragment favoritesFragment2 = this.fragment;
                // This branch touches views, so it relies on having been posted through
                // runOnUiThread.
                favoritesFragment2.binding.swipeRefresh.setRefreshing(false);
                favoritesFragment2.binding.recyclerView.setVisibility(View.GONE);
                favoritesFragment2.binding.notAvailable.setVisibility(View.VISIBLE);
                return;
        }
    }
}
