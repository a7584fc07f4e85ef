/*
 * Shows sport categories as cards, each with the category name, its event total and an icon, and
 * tints one card as selected. Selection is held in two holders and two positions: the first bind
 * of position 0 sets all four, and clearSelection settles the tint and position after the
 * selection moves. Each card's tap goes to an ItemClickListener of kind 1, built with this
 * adapter, the holder, its position and its Category.
 */
package app.playlist;

import app.recycler.ItemHolder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.events.FilterChipListener;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import channels.Category;

import java.util.ArrayList;

public final class SportAdapter extends app.recycler.ItemAdapter {
    public final Context context;
    /**
     * A copy of the caller's list, so adding to or removing from the original later does not
     * change what this adapter shows.
     */
    public final ArrayList items;
    public final FilterChipListener listener;
    public final int focusedColor;
    public final int normalColor;
    public final int selectedColor;

    /**
     * previousHolder is the card last tinted as selected and selectedHolder is the card that
     * should be; clearSelection brings the first in line with the second.
     */
    public SourceViewHolder previousHolder;
    public SourceViewHolder selectedHolder;

    public int selectedPosition;
    public int tappedPosition;

    public SportAdapter(Context context, ArrayList items, FilterChipListener listener) {
        this.context = context;
        this.items = new ArrayList(items);
        this.listener = listener;
        this.normalColor = androidx.core.content.ContextCompat.getColor(context, ColorIds.event_background);
        this.focusedColor = androidx.core.content.ContextCompat.getColor(context, ColorIds.tv_focused_color);
        this.selectedColor = androidx.core.content.ContextCompat.getColor(context, ColorIds.app_color);
    }

    // Item count.
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    // The position serves as the item id.
    @Override
    public final long getItemId(int position) {
        return position;
    }

    // Every position gets its own view type.
    @Override
    public final int getItemViewType(int position) {
        // With a unique type per position, RecyclerView reuses a holder only for the same
        // position, so stored holders stay tied to one category's card.
        return position;
    }

    // Binds one sport entry; the first one starts out selected.
    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        SourceViewHolder sourceViewHolder = (SourceViewHolder) holder;
        // Once a holder is selected, later binds, including rebinding position 0, leave the tint
        // and the selection fields alone.
        if (this.selectedHolder == null && position == 0) {
            sourceViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(this.selectedColor));
            this.selectedHolder = sourceViewHolder;
            this.previousHolder = sourceViewHolder;
            this.selectedPosition = 0;
            this.tappedPosition = 0;
        }
        Category category = (Category) this.items.get(position);
        sourceViewHolder.nameText.setText(category.name);
        sourceViewHolder.nameText.setSelected(true);
        sourceViewHolder.countText.setText(String.valueOf(category.total));

        // The All entry, matched case-insensitively, uses a bundled icon; other entries load
        // category.logo with Glide, showing DrawableIds.icon while it loads.
        if (category.name.equalsIgnoreCase("All")) {
            sourceViewHolder.icon.setImageResource(DrawableIds.ic_all);
        } else {
            com.bumptech.glide.Glide.with(this.context).load(category.logo).placeholder(DrawableIds.icon).into(sourceViewHolder.icon);
        }
        sourceViewHolder.card.setFocusable(false);
        sourceViewHolder.card.setFocusableInTouchMode(false);
        sourceViewHolder.card.setOnClickListener(new ItemClickListener(this, sourceViewHolder, position, category, 1));
    }

    /**
     * For example, with card 0 as previousHolder, card 3 as selectedHolder and tappedPosition 3,
     * card 0 gets the normal tint, previousHolder becomes card 3 and selectedPosition becomes 3; a
     * second call only re-applies the selected tint to card 3. Before any bind, previousHolder is
     * null and nothing changes.
     */
    public final void clearSelection() {
        SourceViewHolder sourceViewHolder = this.previousHolder;
        if (sourceViewHolder != null) {
            if (sourceViewHolder == this.selectedHolder) {
                sourceViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(this.selectedColor));
            } else {
                sourceViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(this.normalColor));
                this.previousHolder = this.selectedHolder;
            }
            this.selectedPosition = this.tappedPosition;
        }
    }


    // Inflates one sport entry.
    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_event_home, parent, false);
        SourceViewHolder sourceViewHolder = new SourceViewHolder(view);
        sourceViewHolder.card = view.findViewById(ViewIds.card);
        sourceViewHolder.icon = view.findViewById(ViewIds.image);
        sourceViewHolder.nameText = view.findViewById(ViewIds.txtSportName);
        sourceViewHolder.countText = view.findViewById(ViewIds.txtEventCount);
        return sourceViewHolder;
    }
}
