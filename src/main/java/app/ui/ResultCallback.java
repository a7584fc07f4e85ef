/*
 * Receives one half of a paired load for a channel list fragment. Once both halves are stored on
 * that fragment, it merges them with AppUtils.mergeWithMap and passes the result to
 * onPlaylistLoaded. Kind 0 and the default branch run the same steps on ChannelsFragment and
 * TvChannelsFragment. The Context constructor instead carries a context and an intent that the i
 * method uses.
 */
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
    /**
     * True for the category-map half and false for the playlist half. For the Context constructor
     * it holds isUrl.
     */
    public final boolean isCategories;
    public final Object target;
    public final Object extra;
    public final int kind;

    
    public ResultCallback(Context context, Intent playerIntent, boolean isUrl) {
        kind = 2;
        target = context;
        extra = playerIntent;
        isCategories = isUrl;
    }
    
    
    @Override
    public void onResponse(String response, boolean ok) {
        switch (kind) {
            case 0: {
                ChannelsFragment channelsFragment = (ChannelsFragment) target;
                boolean isCategories = this.isCategories;
                // A map request (isCategories true) and a playlist request (false) run in pairs.
                // Whichever arrives second merges both, so their order does not matter.
                if (ok) {
                    String url = (String) extra;
                    if (isCategories) {
                        channelsFragment.categoryNames = AppUtils.parseMap(response);
                        // Trace: a map reply that arrives first stores categoryNames and waits,
                        // because streamsReply is null. The playlist reply then stores
                        // streamsReply, finds the map and merges. Neither field is cleared here,
                        // so any later reply of either half merges again with the stored other
                        // half.
                        if (channelsFragment.streamsReply != null) {
                            channelsFragment.onPlaylistLoaded(AppUtils.mergeWithMap(
                                    channelsFragment.streamsReply, url, channelsFragment.categoryNames));
                        }
                    } else {
                        channelsFragment.streamsReply = response;
                        if (channelsFragment.categoryNames != null) {
                            channelsFragment.onPlaylistLoaded(AppUtils.mergeWithMap(response, url, channelsFragment.categoryNames));
                        }
                    }
                } else if (!isCategories) {
                    channelsFragment.showError();
                }
                break;
            }
                
            default: {
                TvChannelsFragment tvChannelsFragment = (TvChannelsFragment) target;
                boolean isCategories = this.isCategories;
                if (ok) {
                    String url = (String) extra;
                    if (isCategories) {
                        tvChannelsFragment.categoryNames = AppUtils.parseMap(response);
                        if (tvChannelsFragment.streamsReply != null) {
                            tvChannelsFragment.onPlaylistLoaded(AppUtils.mergeWithMap(
                                    tvChannelsFragment.streamsReply, url, tvChannelsFragment.categoryNames));
                        }
                    } else {
                        tvChannelsFragment.streamsReply = response;
                        if (tvChannelsFragment.categoryNames != null) {
                            tvChannelsFragment.onPlaylistLoaded(AppUtils.mergeWithMap(response, url, tvChannelsFragment.categoryNames));
                        }
                    }
                } else if (!isCategories) {
                    tvChannelsFragment.showError();
                }
                break;
            }
        }
    }
    
    
    @Override
    public Object i(x4.n_2 task) {
        // The task is returned unchanged unless d4.b_2.d() is true and task.i() is 402. Only in
        // that case are target and extra used as a Context and an Intent, which matches what the
        // Context constructor stores.
        if (!d4.b_2.d() || (Integer) task.i() != 402) {
            return task;
        }
        
        return c6.i_2.a((Context) target, (Intent) extra, isCategories)
                .f(new L1.b_2(0),new F3.e(27));
    }
    
    /**
     * extra is the url passed to mergeWithMap. isCategories picks which half of the pair this callback
     * carries.
     */
    public ResultCallback(Fragment fragment, boolean isCategories, String url, int kind) {
        this.kind = kind;
        target = fragment;
        this.isCategories = isCategories;
        extra = url;
    }
}
