/*
 * Serves two callback roles through one class, chosen by which interface method is called rather
 * than by kind, which is stored but never read. As a refresh listener it starts a background
 * TvFavoriteTask for a TvFavoriteFragment. As a ProCallback it turns a list response into a
 * TvSportsFragment's channel grid or its not-available view. Each path casts target to the
 * fragment type it needs, so a listener must only be registered in the role that matches the
 * object it was given.
 */
package callbacks;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import app.events.TvFavoriteTask;
import app.events.TvFavoriteFragment;
import app.events.TvSportsFragment;
import app.util.ProCallback;
import channels.Event;

/**
 * Kind 28: pull to refresh of TvFavoriteFragment reloads the favourites. Kind 29: the answer of
 * TvSportsFragment's list request, a JSON array of encoded channel entries.
 */
public final class ClickListener implements SwipeRefreshLayout.OnRefreshListener, ProCallback {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        // The reload runs on a new plain thread, so TvFavoriteTask must hand any view changes back
        // to the main thread itself.
        new Thread(new TvFavoriteTask((TvFavoriteFragment) target, 1)).start();
    }

    @Override
    public void onResponse(String response, boolean ok) {
        TvSportsFragment fragment = (TvSportsFragment) target;
        // A null binding means the fragment's views are gone before the answer arrived; returning
        // here avoids touching destroyed views.
        if (fragment.binding == null) return;
        ((ProgressBar) fragment.binding.progress).setVisibility(View.GONE);
        // The list starts empty, so a failed request and a JSON error both end at the
        // not-available view.
        ArrayList<Event> list = new ArrayList<>();
        if (ok) {
            try {
                list = Event.parseEvents(new JSONArray(response), "custom", false);
            } catch (JSONException e) {
                Log.e("Pro JSONException", String.valueOf(e.getMessage()));
            }
        }
        // An empty parse result counts as "nothing to show", whether the array was empty or every
        // entry was rejected.
        if (list.isEmpty()) {
            ((TextView) fragment.binding.notAvailable).setVisibility(View.VISIBLE);
        } else {
            fragment.showChannels(list);
        }
    }
}
