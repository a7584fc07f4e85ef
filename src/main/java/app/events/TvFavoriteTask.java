/*
 * Runs favourite-screen work for TvFavoriteFragment, chosen by taskType. Type 1 loads the stored
 * favourites off the UI thread. It posts a CallbackMessage kind 15 carrying the array when there
 * is at least one entry, and otherwise posts a type 2 task. Type 2 stops the refresh spinner and
 * swaps the list for the empty text. Type 0 opens the favourite dialog for the selected card.
 */
package app.events;

import callbacks.CallbackMessage;

import app.playlist.ChannelAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONException;

import utils.AppUtils;

/**
 * Runs one of three actions chosen by taskType. 0 opens the favorite dialog for the selected
 * channel, 1 loads favorites and posts the result with runOnUiThread, and any other value shows
 * the empty state.
 */
public final class TvFavoriteTask implements Runnable {

    public final int taskType;
    public final TvFavoriteFragment fragment;

    public TvFavoriteTask(TvFavoriteFragment fragment, int taskType) {
        this.taskType = taskType;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                ChannelAdapter adapter = fragment.adapter;
                // Only when a channel holder is selected.
                if (adapter.selectedHolder != null) {
                    // Uses the adapter's stored position of the selected card.
                    adapter.showFavoriteDialog(adapter.selectedPosition);
                }
                return;
            }
            case 1: {
                TvFavoriteFragment fragment = this.fragment;
                try {
                    // requireContext and requireActivity throw IllegalStateException if the
                    // fragment has been detached by the time this runs.
                    JSONArray favorites = AppUtils.loadFavorites(fragment.requireContext());

                    // An empty array and a JSONException both fall back to taskType 2, the empty
                    // state.
                    if (favorites.length() > 0) {
                        // Kind 15 hands the non-empty array back to the fragment on the UI thread.
                        fragment.requireActivity().runOnUiThread(new CallbackMessage(fragment, 15, favorites));
                    } else {
                        fragment.requireActivity().runOnUiThread(new TvFavoriteTask(fragment, 2));
                    }
                } catch (JSONException e) {
                    fragment.requireActivity().runOnUiThread(new TvFavoriteTask(fragment, 2));
                }
                return;
            }
            default: {
                // binding.third is the refresh layout, second the list and first the empty text;
                // the casts depend on that order.
                TvFavoriteFragment fragment = this.fragment;
                ((SwipeRefreshLayout) fragment.binding.third).setRefreshing(false);
                ((RecyclerView) fragment.binding.second).setVisibility(View.GONE);
                ((TextView) fragment.binding.first).setVisibility(View.VISIBLE);
            }
        }
    }
}
