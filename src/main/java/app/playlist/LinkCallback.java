package app.playlist;

import com.zenvero.live.tv.TvPlayerActivity;

/** The TV player that LinkAdapter's rows play their link in. */
public final class LinkCallback {
    public final TvPlayerActivity activity;

    public LinkCallback(TvPlayerActivity activity) {
        this.activity = activity;
    }
}
