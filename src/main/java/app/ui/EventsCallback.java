/*
 * Keeps one events tab in step with app.json. onRefresh requests the file, onResponse copies the
 * reply's five fields into the tab's config and redraws, and onCheckedChanged turns the checked
 * status chip into filterMode and re-filters. The tab's category adapter gets its own instance
 * too.
 */
package app.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.ChannelItemAdapter;
import utils.AppUtils;
import app.util.ProCallback;
import app.model.AppConfig;
import app.resources.ViewIds;

/**
 * Serves as the network callback, chip listener and refresh listener for one EventsTabFragment. All
 * results are written into that fragment's config and views.
 */
public final class EventsCallback implements ProCallback, ChipGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {
    public final EventsTabFragment fragment;

    public EventsCallback(EventsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        EventsTabFragment fragment = this.fragment;
        // Each refresh gets a new callback bound to the same fragment, so results always land in
        // that fragment.
        AppUtils.loadUrl(fragment.currentContext(), AppUtils.resolvePath(fragment.currentContext(), "app.json"), null, new EventsCallback(fragment), false);
    }

    @Override
    public void onResponse(String response, boolean success) {
        EventsTabFragment fragment = this.fragment;
        // A failed request only stops the refresh spinner and leaves the current config untouched.
        if (!success) {
            fragment.binding.swipeRefresh.setRefreshing(false);
            return;
        }
        try {
            // Only the first object of the response array is read. A missing key throws, and any
            // fields assigned before it keep their new values.
            JSONObject jSONObject = new JSONArray(response).getJSONObject(0);
            // The events value is read as text and parsed into a new JSONArray, so text that is
            // not an array ends in the catch below.
            fragment.config.events = new JSONArray(jSONObject.getString("events"));
            fragment.config.message = jSONObject.getString("message");
            fragment.config.messageUrl = jSONObject.getString("message_url");
            fragment.config.bannerAd = jSONObject.getString("banner_ad");
            fragment.config.bannerAdAction = jSONObject.getString("banner_ad_action");
            // showEvents also stops the spinner and resets the category to "All".
            fragment.showEvents();
        } catch (JSONException unused) {
            // showEvents is not called, so the views keep showing what they showed before.
            fragment.binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        EventsTabFragment fragment = this.fragment;
        // Only the first checked chip is used. An empty selection or a missing adapter changes
        // nothing.
        if (checkedId != View.NO_ID && fragment.adapter != null) {
            // Filter mode: 0 all, 1 live, 2 recent, 3 upcoming
            int intValue = checkedId;
            if (intValue == ViewIds.chipLive) {
                fragment.filterMode = 1;
            } else if (intValue == ViewIds.chipUpcoming) {
                fragment.filterMode = 3;
            } else if (intValue == ViewIds.chipRecent) {
                fragment.filterMode = 2;
            } else {
                // Any other chip, such as All, selects every event.
                fragment.filterMode = 0;
            }
            // The filter also applies the current search query, so chip and search narrow the list
            // together.
            List events = fragment.filterEvents(fragment.searchQuery);
            if (events.isEmpty()) {
                // The empty view is set before the adapter update, from the same list.
                fragment.binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.emptyView.setVisibility(View.GONE);
            }
            ChannelItemAdapter adapter = fragment.adapter;
            AppConfig config = fragment.config;
            // The banner comes from the current config each time, so the banner row follows the
            // latest reply.
            adapter.updateData(config.bannerAd, config.bannerAdAction, events);
        }
    }
}
