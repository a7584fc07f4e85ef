/*
 * On a long press, opens a yes/no dialog to add a channel to favorites or remove it, and passes
 * the user's choice to FavoriteConfirmListener.
 */
package app.main;

import channels.Event;

import androidx.appcompat.app.AlertDialog;

import utils.AppUtils;

import android.view.View;

public final class FavoriteLongClickListener implements View.OnLongClickListener {

    public final Event favoriteItem;
    public final int position;
    public final ChannelAdapter adapter;

    public FavoriteLongClickListener(ChannelAdapter adapter, Event channel, int position) {
        this.adapter = adapter;
        this.favoriteItem = channel;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        final String name = favoriteItem.name;
        // With no group key, the key is the item's links; with group G and name N, it is "G[*]N".
        // A sub key S appends "[*]S", so G, N and S give "G[*]N[*]S".
        final String uniqueName = (adapter.groupKey == null ? favoriteItem.links : adapter.groupKey + "[*]" + name) +
                (adapter.subKey == null ? "" : "[*]" + adapter.subKey);
        // The favorite state is read now, when the dialog opens, and fixed in the confirm
        // listener.
        final boolean isFavorite = AppUtils.isFavorite(adapter.context, name, uniqueName, favoriteItem.type);

        final AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle((isFavorite ? "Remove" : "Add") + " Favorites");
        builder.setMessage("Are you sure you want to " + (isFavorite ? "remove from favorites" : "add in favorites"));
        builder.setPositiveButton("Yes", new FavoriteConfirmListener(adapter, isFavorite, favoriteItem, uniqueName, position, name));
        builder.setNegativeButton("No", null);
        builder.show();
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
