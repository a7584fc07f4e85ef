/*
 * Delivers the answer to a TvChannelsFragment's list request. The request id is copied when the
 * dispatcher is built and compared with the fragment's current id when the answer comes back. A
 * failure shows the error state, a custom category is parsed as a JSON channel array, and any
 * other category is parsed as M3U text and handed to onPlaylistLoaded.
 */
package callbacks;

import android.util.Log;

import app.events.TvChannelsFragment;
import app.util.ProCallback;
import channels.Event;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import utils.AppUtils;

/**
 * Answer of TvChannelsFragment's list request, M3U or for a custom category the JSON channel list:
 * the parsed list fills the grid, a failure shows the error state. An answer for a request the
 * fragment has since replaced (another source) is dropped.
 */
public final class EventDispatcher implements ProCallback {
    public final TvChannelsFragment fragment;
    public final String requestId;

    public EventDispatcher(TvChannelsFragment fragment) {
        this.fragment = fragment;
        // This copy is taken at construction, so the dispatcher must be created after the fragment
        // sets the id for the new request and before the request is sent.
        this.requestId = fragment.requestId;
    }

    @Override
    public void onResponse(String response, boolean ok) {
        // The id check compares references with !=, so only the very same String object counts as
        // current; a new id string with equal text still makes this answer stale.
        if (fragment.binding == null || requestId != fragment.requestId) return;
        if (!ok) {
            fragment.showError();
        } else if ("custom".equals(fragment.category)) {
            // A custom category answers the JSON channel list that the phone's categories read.
            ArrayList list = new ArrayList();
            // A parse failure is only logged; the list stays empty and falls through to the error
            // state below.
            try {
                list = Event.parseEvents(new JSONArray(response), "custom", false);
            } catch (JSONException e) {
                Log.e("Pro JSONException", String.valueOf(e.getMessage()));
            }
            // An empty result, from a JSON error or an empty array, is shown as an error and not
            // as an empty grid.
            if (list.isEmpty()) fragment.showError();
            else fragment.showChannels(list);
        } else {
            // Every category other than "custom" is read as M3U text, whatever the response
            // actually holds.
            fragment.onPlaylistLoaded(AppUtils.parseM3u(response));
        }
    }
}
