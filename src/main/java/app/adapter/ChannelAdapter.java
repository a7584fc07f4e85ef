/*
 * Binds category cards in one of two layouts, fixed by the kind given to the constructor. Kind 1
 * inflates item_category and binds channels.Channel items. Any other kind inflates item_event_home
 * and binds channels.Category items with their event totals. Clicks go to ActionClickListener,
 * which gets this adapter and so can read and replace current. context and items must be set
 * before the first bind, because Glide and the casts use them.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.listeners.ActionClickListener;
import app.main.CategoryViewHolder;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import channels.Category;
import channels.Channel;

/**
 * Category cards, chosen by kind: 1 the Categories tab grid (channels.Channel, a tap opens its
 * channel list, ActionClickListener kind 3); any other kind the events tab's category strip
 * (channels.Category with its event count, a tap filters the events, ActionClickListener kind 4).
 * current is the opened list fragment (kind 1) or the selected card's holder (the strip).
 */
public final class ChannelAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    /**
     * Final, so one adapter instance never mixes the two layouts.
     */
    public final int kind;
    public Context context;
    public Object current;
    public Object callback;
    public ArrayList items;

    public ChannelAdapter(int kind) {
        this.kind = kind;
    }

    public void refresh() {
        // Rebinds every row, which also redraws the selection stroke after current changes.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (kind == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_category, parent, false);
            CategoryViewHolder holder = new CategoryViewHolder(view);
            holder.card = view.findViewById(ViewIds.category_card);
            holder.title = view.findViewById(ViewIds.category_text_view);
            holder.image = view.findViewById(ViewIds.category_img);
            return holder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_event_home, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(view);
        holder.card = view.findViewById(ViewIds.card);
        holder.title = view.findViewById(ViewIds.txtSportName);
        holder.subtitle = view.findViewById(ViewIds.txtEventCount);
        holder.image = view.findViewById(ViewIds.image);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        if (kind == 1) {
            Channel channel = (Channel) items.get(position);
            holder.title.setText(channel.name);
            // Selected state is what lets a TextView marquee-scroll a long name when its layout
            // uses that ellipsize mode.
            holder.title.setSelected(true);
            Glide.with(context).load(channel.logo).placeholder(DrawableIds.icon).into(holder.image);
            holder.card.setOnClickListener(new ActionClickListener(this, channel, channel.name, 3));
            return;
        }
        Category category = (Category) items.get(position);
        holder.title.setText(category.name);
        holder.subtitle.setText(String.valueOf(category.total));
        // "All" uses a bundled drawable instead of loading category.logo.
        if ("All".equals(category.name)) {
            holder.image.setImageResource(DrawableIds.ic_all);
        } else {
            Glide.with(context).load(category.logo).placeholder(DrawableIds.icon).into(holder.image);
        }
        // The first card ("All") starts selected.
        if (current == null && position == 0) current = holder;
        // Compares holder identity, so only the holder current refers to gets the app colour
        // stroke and every other card is transparent. For example, on the first bind of position 0
        // with current null, that holder becomes current and is outlined.
        holder.card.setStrokeColor(current == holder ? ContextCompat.getColor(context, ColorIds.app_color) : Color.TRANSPARENT);
        // The listener gets the holder and its category, so a tap can move the selection and
        // filter by that category.
        holder.card.setOnClickListener(new ActionClickListener(this, holder, category, 4));
    }
}
