/*
 * Runs when the user confirms the favorite dialog. If the channel was a favorite, it is removed;
 * otherwise it is added with its logo and type. Both paths use the key that ChannelAdapter built.
 */
package app.playlist;

import android.content.DialogInterface;

import utils.AppUtils;

import channels.Event;

public class FavoriteDialogClickListener implements DialogInterface.OnClickListener {
    public final ChannelAdapter adapter;
    public final boolean isFavorite;
    public final Event channel;
    public final String favoriteKey;
    public final String channelName;

    public FavoriteDialogClickListener(ChannelAdapter adapter, boolean isFavorite, Event channel, String favoriteKey, int position, String channelName) {
        this.adapter = adapter;
        this.isFavorite = isFavorite;
        this.channel = channel;
        this.favoriteKey = favoriteKey;
        this.channelName =  channelName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cleared first, so the adapter no longer treats the dialog as pending, whichever branch
        // follows.
        adapter.awaitingFavoriteResult = false;
        // The logo is stored only when adding, together with the stream type that both calls pass.
        String logo = channel.logo;
        String streamType = channel.type;
        // Removal passes channel.name and adding passes channelName. showFavoriteDialog sets both
        // from channel.name, and both calls use the favorite key it built.
        if (isFavorite) {
            AppUtils.removeFavorite(adapter.context, channel.name, favoriteKey, streamType);
        }  else {
            AppUtils.addFavorite(adapter.context, channelName, favoriteKey, logo, streamType);
        }

    }
}
