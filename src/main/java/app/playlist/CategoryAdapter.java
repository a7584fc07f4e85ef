/*
 * Shows playlist categories as cards, each with a name and a logo, and tracks which card is
 * highlighted. setCategories replaces the list and resets the highlight. A tap on a card goes to
 * CategoryClickListener, which reads and updates the selection fields and the shared channels
 * fragment held here.
 */
package app.playlist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.compat.ColorResolver;

import app.events.TvChannelsFragment;

import viewmodels.PlaylistParams;

import app.recycler.ItemAdapter;
import app.recycler.ItemHolder;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import callbacks.CategorySelectionListener;

import channels.Channel;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends ItemAdapter {
    public ArrayList categories;
    public Context context;
    /**
     * Stays null until the first card click, which creates and adds the fragment; later clicks
     * reuse it.
     */
    public TvChannelsFragment channelsFragment;
    public PlaylistParams loadRequest;
    public CategoryViewHolder selectedHolder;
    /**
     * Works together with selectedHolder. When selectedHolder is null, nothing is painted, even if
     * the position matches.
     */
    public int selectedPosition;
    public CategorySelectionListener callback;

    public void setCategories(List newCategories) {
        categories = new ArrayList<>(newCategories);
        // The old card must be repainted before selectedHolder is dropped, because clearSelection
        // works only through that holder.
        clearSelection();
        selectedHolder = null;
        selectedPosition = 0;
        // Rows are rebound after this, so their click listeners pick up the new categories.
        notifyDataSetChanged();
    }

    public void clearSelection() {
        if (selectedHolder != null) {
            selectedHolder.card.setBackgroundTintList(ColorStateList.valueOf(ColorResolver.getColor(context, ColorIds.black_90)));
            selectedHolder.card.setStrokeColor(ColorResolver.getColor(context, ColorIds.stroke_color));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_category, parent, false);
        CategoryViewHolder vh = new CategoryViewHolder(v);
        vh.card = v.findViewById(ViewIds.category_card);
        vh.nameText = v.findViewById(ViewIds.category_text_view);
        vh.icon = v.findViewById(ViewIds.category_img);
        return vh;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        CategoryViewHolder vh = (CategoryViewHolder) holder;
        // Items must be Channel objects, or this cast throws.
        Channel category = (Channel) categories.get(position);
        String categoryName = category.name;
        vh.nameText.setText(categoryName);
        vh.nameText.setSelected(true);

        com.bumptech.glide.Glide.with(context).load(category.logo)
                .placeholder(DrawableIds.icon)
                .into(vh.icon);

        vh.card.setFocusable(false);
        vh.card.setFocusableInTouchMode(false);
        // The listener captures this row's position, category and name at bind time.
        vh.card.setOnClickListener(new CategoryClickListener(this, vh, position, category, categoryName));
    }
}
