package callbacks;

import app.events.TvChannelsFragment;
import app.util.ProCallback;
import utils.AppUtils;

/**
 * Answer of TvChannelsFragment's M3U request: the parsed playlist fills the grid, a failure shows
 * the error state. An answer for a request the fragment has since replaced (another source) is
 * dropped.
 */
public final class EventDispatcher implements ProCallback {
    public final TvChannelsFragment fragment;
    public final String requestId;

    public EventDispatcher(TvChannelsFragment fragment) {
        this.fragment = fragment;
        this.requestId = fragment.requestId;
    }

    @Override
    public void onResponse(String response, boolean ok) {
        if (fragment.binding == null || requestId != fragment.requestId) return;
        if (ok) {
            fragment.onPlaylistLoaded(AppUtils.parseM3u(response));
        } else {
            fragment.showError();
        }
    }
}
