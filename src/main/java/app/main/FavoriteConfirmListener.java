/*
 * Runs when the user confirms the favorites dialog. It removes or adds the channel under the key
 * that FavoriteLongClickListener built, depending on whether the channel was a favorite when the
 * dialog opened.
 */
package app.main;

import channels.Event;

import utils.AppUtils;

import android.content.Context;
import android.content.DialogInterface;

public final class FavoriteConfirmListener implements DialogInterface.OnClickListener {

    public final boolean isFavorite;
    public final Event favoriteItem;
    public final String key;
    public final int position;
    public final String channelName;
    public final ChannelAdapter adapter;

    public FavoriteConfirmListener(ChannelAdapter adapter, boolean isFavorite, Event favoriteItem,
                            String key, int position, String channelName) {
        this.adapter = adapter;
        this.isFavorite = isFavorite;
        this.favoriteItem = favoriteItem;
        this.key = key;
        this.position = position;
        this.channelName = channelName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Context context = adapter.context;

        if (isFavorite) {
            AppUtils.removeFavorite(context, favoriteItem.name, key, favoriteItem.type);
            // Only removable lists drop the row. The stored position was captured at bind time, so
            // it must still point at this item when the user confirms.
            if (adapter.removable) {
                adapter.items.remove(position);
                adapter.notifyItemRemoved(position);
            }
        } else {
            // Adding stores the channel's name, key, logo and type.
            AppUtils.addFavorite(context, channelName, key, favoriteItem.logo, favoriteItem.type);
        }
    }
}
