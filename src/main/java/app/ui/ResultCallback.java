package app.ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.events.TvChannelsFragment;
import utils.AppUtils;
import app.util.ProCallback;

/**
 * Kind 0 targets ChannelsFragment and every other kind targets TvChannelsFragment. extra is
 * the url there, and the player intent for the Context constructor.
 */
public final class ResultCallback implements ProCallback, x4.a_2 {
    public final boolean fromCache;
    public final Object target;
    public final Object extra;
    public final int kind;

    
    public ResultCallback(Context context, Intent playerIntent, boolean isUrl) {
        kind = 2;
        target = context;
        extra = playerIntent;
        fromCache = isUrl;
    }
    
    
    @Override
    public void onResponse(String response, boolean live) {
        switch (kind) {
            case 0: {
                ChannelsFragment channelsFragment = (ChannelsFragment) target;
                boolean fromCache = this.fromCache;
                // A map request (fromCache true) and a playlist request (false) run in pairs.
                // Whichever arrives second merges both, so their order does not matter.
                if (live) {
                    String url = (String) extra;
                    if (fromCache) {
                        channelsFragment.cache = AppUtils.parseMap(response);
                        if (channelsFragment.lastQuery != null) {
                            channelsFragment.onPlaylistLoaded(AppUtils.mergeWithMap(
                                    channelsFragment.lastQuery, url, channelsFragment.cache));
                        }
                    } else {
                        channelsFragment.lastQuery = response;
                        if (channelsFragment.cache != null) {
                            channelsFragment.onPlaylistLoaded(AppUtils.mergeWithMap(response, url, channelsFragment.cache));
                        }
                    }
                } else if (!fromCache) {
                    channelsFragment.showError();
                }
                break;
            }
                
            default: {
                TvChannelsFragment tvChannelsFragment = (TvChannelsFragment) target;
                boolean fromCache = this.fromCache;
                if (live) {
                    String url = (String) extra;
                    if (fromCache) {
                        tvChannelsFragment.cache = AppUtils.parseMap(response);
                        if (tvChannelsFragment.lastQuery != null) {
                            tvChannelsFragment.onPlaylistLoaded(AppUtils.mergeWithMap(
                                    tvChannelsFragment.lastQuery, url, tvChannelsFragment.cache));
                        }
                    } else {
                        tvChannelsFragment.lastQuery = response;
                        if (tvChannelsFragment.cache != null) {
                            tvChannelsFragment.onPlaylistLoaded(AppUtils.mergeWithMap(response, url, tvChannelsFragment.cache));
                        }
                    }
                } else if (!fromCache) {
                    tvChannelsFragment.showError();
                }
                break;
            }
        }
    }
    
    
    @Override
    public Object i(x4.n_2 task) {
        if (!d4.b_2.d() || (Integer) task.i() != 402) {
            return task;
        }
        
        return c6.i_2.a((Context) target, (Intent) extra, fromCache)
                .f(new L1.b_2(0),new F3.e(27));
    }
    
    /**
     * extra is the url passed to mergeWithMap. isM3u picks which half of the pair this callback
     * carries.
     */
    public ResultCallback(Fragment fragment, boolean isM3u, String url, int cond) {
        kind = cond;
        target = fragment;
        fromCache = isM3u;
        extra = url;
    }
}
