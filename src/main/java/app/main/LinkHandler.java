/*
 * Keeps the phone player activity for the link rows; the final field is set once in the
 * constructor.
 */
package app.main;

import com.zenvero.live.PlayerActivity;

/** The phone player that PlayerLinkAdapter's rows play their link in. */
public final class LinkHandler {
    public final PlayerActivity activity;

    public LinkHandler(PlayerActivity activity) {
        this.activity = activity;
    }
}
