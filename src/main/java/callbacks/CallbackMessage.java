/*
 * Turns a JSONArray of saved favourites into Event objects on the UI thread and passes them to
 * TvFavoriteFragment.showChannels. Target and payload are cast without checks, so the sender must
 * pass a TvFavoriteFragment and a JSONArray.
 */
package callbacks;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.events.TvFavoriteFragment;
import channels.Event;

/**
 * Kind 15, posted on the UI thread: the saved favourites become channels of TvFavoriteFragment's
 * grid.
 */
public final class CallbackMessage implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public CallbackMessage(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        TvFavoriteFragment fragment = (TvFavoriteFragment) target;
        // When binding is null, returns without building or showing anything.
        if (fragment.binding == null) return;
        JSONArray favorites = (JSONArray) payload;
        ArrayList<Event> channels = new ArrayList<>();
        for (int i = 0; i < favorites.length(); i++) {
            JSONObject favorite = favorites.optJSONObject(i);
            // Elements that are not JSON objects are skipped, so one bad element doesn't stop the
            // rest.
            if (favorite == null) continue;
            Event channel = new Event();
            channel.name = favorite.optString("name");
            channel.links = favorite.optString("links");
            // Unlike the other fields, a missing logo stays null instead of becoming an empty
            // string.
            channel.logo = favorite.optString("logo", null);
            channel.type = favorite.optString("type");
            channels.add(channel);
        }
        // A list that was empty before shows its cards instead of the empty text.
        ((View) fragment.binding.first).setVisibility(View.GONE);
        fragment.showChannels(channels);
    }
}
