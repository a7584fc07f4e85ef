/*
 * Binds a list of channel entries (Event objects) to simple rows with a title, a logo and a card.
 * A tap on a card goes to an ItemClickListener. A long press goes to FavoriteLongClickListener,
 * which builds the favorite key from this adapter's groupKey and subKey. After confirmation, the
 * row is dropped from items only when removable is set.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import channels.Event;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.zenvero.live.app.ProApplication;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public final class ChannelAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ProApplication app;
    public boolean removable;
    public boolean isLoaded;
    public ArrayList items;
    public String groupKey;
    public String subKey;

    public ChannelAdapter(Context context, ArrayList items) {
        this.context = context;
        // The context must be a FragmentActivity whose application is a ProApplication, or this
        // cast throws.
        app = (ProApplication)((FragmentActivity) context).getApplication();
        // Copies the list, so later changes to the caller's list do not alter the rows shown.
        this.items = new ArrayList(items);
    }

    public void setItems(List model) {
        items = new ArrayList(model);
        // With both keys cleared, favorite keys fall back to each item's links until a caller sets
        // the keys again.
        groupKey = null;
        subKey = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for rows at that same
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChannelItemHolder itemHolder = (ChannelItemHolder) holder;
        final Event item = (Event) items.get(position);

        itemHolder.title.setText(item.name);
        // Selected state is what lets a marquee title scroll, if the layout asks for one.
        itemHolder.title.setSelected(true);

        final String logo = item.logo;
        // With no logo, the default icon is set directly; otherwise Glide loads the logo with the
        // icon as placeholder.
        if (logo == null ) {
            itemHolder.image.setImageResource(DrawableIds.icon);
        } else {
            Glide.with(context).load(logo).placeholder(DrawableIds.icon).into(itemHolder.image);
        }

        itemHolder.card.setOnClickListener(new ItemClickListener(this, 1, item));
        // The position captured here is the one a later confirmed removal takes out of items.
        itemHolder.card.setOnLongClickListener(new FavoriteLongClickListener(this, item, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_channel, parent, false);
        final ChannelItemHolder holder = new ChannelItemHolder(view);
        holder.card = view.findViewById(ViewIds.channel_card);
        holder.title = view.findViewById(ViewIds.channel_text_view);
        holder.image = view.findViewById(ViewIds.channel_img);
        return holder;
    }
}
