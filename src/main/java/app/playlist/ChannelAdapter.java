/*
 * Lists a category's channels as cards and keeps one card highlighted in red. A long press offers
 * to add the channel to favorites or remove it. A tap goes to ItemClickListener kind 0, which
 * moves the highlight through selectChannel and starts the player. A long press opens a
 * confirmation dialog whose buttons, key handling and result go through the listener classes built
 * in showFavoriteDialog.
 */
package app.playlist;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.compat.ColorResolver;

import com.bumptech.glide.Glide;

import app.recycler.ItemAdapter;
import app.recycler.ItemHolder;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import utils.AppUtils;

import channels.Event;

import com.zenvero.live.app.ProApplication;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends ItemAdapter {
    public ArrayList channels;
    public final ProApplication app;
    public final Context context;
    public int selectedPosition;
    public ChannelViewHolder selectedHolder;
    /**
     * Together with suffix, an optional part of the favorite key. When both are null, the key is
     * just the channel's links.
     */
    public String prefix;
    /**
     * True while a favorite dialog is open; either button clears it.
     */
    public boolean awaitingFavoriteResult;
    public String suffix;
    public String sourceUrl;
    /**
     * When false, the next bind at selectedPosition takes its holder without painting it, then
     * sets this flag back to true.
     */
    public boolean highlightOnBind = true;

    public void applySelectedStyle() {
        if (selectedHolder != null) {
            selectedHolder.card.setStrokeColor(Color.RED);
            selectedHolder.card.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
        }
    }

    public void selectChannel(ChannelViewHolder holder, int position) {
        // A null holder, or a tap on the position that is already selected, changes nothing.
        if (holder != null && selectedPosition != position) {
            clearSelectedStyle();
            selectedHolder = holder;
            selectedPosition = position;
            applySelectedStyle();
        }
    }

    public void clearSelectedStyle() {
        if (selectedHolder != null) {
            selectedHolder.card.setStrokeColor(ColorResolver.getColor(context, ColorIds.stroke_color));
            selectedHolder.card.setBackgroundTintList(ColorStateList.valueOf(ColorResolver.getColor(context, ColorIds.black_90)));
        }
    }

    public ChannelAdapter(Context context, ArrayList initialItems) {
        this.context = context;
        // The context must be an Activity whose application is a ProApplication, or these casts
        // throw.
        app = (ProApplication) ((Activity) context).getApplication();
        channels = new ArrayList<>(initialItems);
        selectedPosition = 0;
    }

    public void setChannels(List newItems) {
        channels = new ArrayList<>(newItems);
        // Repaints the old card before selectedHolder is set to null. The next bind at position 0
        // then picks up the new holder.
        clearSelectedStyle();
        selectedPosition = 0;
        selectedHolder = null;
        // Clearing prefix and suffix makes favorite keys fall back to bare channel links until
        // they are set again.
        prefix = null;
        suffix = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_channel, parent, false);
        ChannelViewHolder vh = new ChannelViewHolder(v);
        vh.card = v.findViewById(ViewIds.channel_card);
        vh.nameText = v.findViewById(ViewIds.channel_text_view);
        vh.icon = v.findViewById(ViewIds.channel_img);
        return vh;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ChannelViewHolder vh = (ChannelViewHolder) holder;
        // After a reset, the first holder bound at selectedPosition becomes the selected one.
        if (position == selectedPosition && selectedHolder == null) {
            selectedHolder = vh;
            if (highlightOnBind) {
                applySelectedStyle();
            } else {
                highlightOnBind = true;
            }
        }
        Event channel = (Event) channels.get(position);
        vh.nameText.setText(channel.name);
        vh.nameText.setSelected(true);

        // A null logo shows the default icon directly, without going through Glide.
        if (channel.logo == null) {
            vh.icon.setImageResource(DrawableIds.icon);
        } else {
            Glide.with(context).load(channel.logo)
                    .placeholder(DrawableIds.icon)
                    .into(vh.icon);
        }
        vh.card.setFocusable(false);
        vh.card.setFocusableInTouchMode(false);
        vh.card.setOnClickListener(new ItemClickListener(this, vh, position, channel, 0));
        vh.card.setOnLongClickListener(new ChannelLongClickListener(this, position));
    }


    public void showFavoriteDialog(int position) {
        awaitingFavoriteResult = true;
        Event channel = (Event) channels.get(position);
        String channelName = channel.name;
        String type = channel.type;
        String favoriteKey;

        // Favorites are keyed by the links, optionally wrapped in prefix/suffix parts
        String prefix = this.prefix;
        // Example: prefix "P", suffix "S" and name "N" give "P[*]N[*]S". With both null, the key
        // is just the links string. With only suffix "S", it is the links followed by "[*]S".
        if (prefix == null) {
            prefix = channel.links;
        } else {
            prefix = prefix + "[*]" + channelName;
        }

        String suffix = this.suffix;
        if (suffix == null) {
            suffix = "";
        } else {
            suffix = "[*]" + suffix;
        }
        favoriteKey = prefix + suffix;

        String action;
        // The current favorite state picks the title, "Remove Favorites" or "Add Favorites", and
        // also the message below.
        boolean isFav = AppUtils.isFavorite(context, channelName, favoriteKey, type);
        if (isFav) {
            action = "Remove";
        } else {
            action = "Add";
        }
        action = action + " Favorites";
        AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleIds.MyTvAlertDialogTheme);
        builder.setTitle(action);
        action = "Are you sure you want to ";
        if (isFav) {
            action = action + "remove from favorites";
        } else {
            action = action + "add in favorites";
        }
        builder.setMessage(action);
        builder.setPositiveButton("Yes", new FavoriteDialogClickListener(this, isFav, channel, favoriteKey, position, channelName));
        builder.setNegativeButton("No", (dialog, which) -> awaitingFavoriteResult = false);
        AlertDialog channelDialog = builder.create();
        // The show listener sets up d-pad focus on the two buttons once they exist.
        channelDialog.setOnShowListener(new DialogShowListener(this, channelDialog));
        channelDialog.show();
    }
}
