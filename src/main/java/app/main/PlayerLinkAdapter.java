/*
 * Lists the player's stream links as buttons and keeps one of them marked as selected. Binding
 * gives the row at selectedIndex the stroked background and a visible image, and remembers its
 * holder. selectLink moves that marking from the remembered holder to another without a full
 * rebind. Other rows get a portrait or landscape background depending on portrait, and each row's
 * click goes to an ItemClickListener with mode 3.
 */
package app.main;

import app.recycler.ItemAdapter;
import app.recycler.ItemHolder;

import channels.StreamLink;

import app.playlist.ItemClickListener;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvero.live.PlayerActivity;

import java.util.ArrayList;

public final class PlayerLinkAdapter extends ItemAdapter {

    public final LinkHandler listener;
    public final PlayerActivity activity;
    /**
     * Picks which unselected background is used; rows already bound keep theirs until they are
     * rebound or deselected.
     */
    public boolean portrait;
    public final ArrayList links;
    /**
     * Starts at 0, so the first link is marked as selected before any choice is made.
     */
    public int selectedIndex;
    public PlayerLinkViewHolder selectedHolder;

    public PlayerLinkAdapter(PlayerActivity activity, ArrayList links, LinkHandler listener) {
        this.activity = activity;
        this.links = links;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return links.size();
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
    public void onBindViewHolder(ItemHolder viewHolder, int position) {
        final PlayerLinkViewHolder holder = (PlayerLinkViewHolder) viewHolder;
        final StreamLink link = (StreamLink) links.get(position);
        holder.title.setText(link.name);

        if (position == selectedIndex) {
            holder.layout.setBackgroundResource(DrawableIds.links_bg_stroke);
            holder.image.setVisibility(View.VISIBLE);
            // Remembered so that selectLink can later unmark this row directly.
            selectedHolder = holder;
        } else if (portrait) {
            holder.layout.setBackgroundResource(DrawableIds.links_bg_potrait);
        } else {
            holder.layout.setBackgroundResource(DrawableIds.links_bg);
        }
        holder.layout.setOnClickListener(new ItemClickListener(this, holder, position, link, 3));
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(activity).inflate(LayoutIds.item_link, parent, false);
        final PlayerLinkViewHolder viewHolder = new PlayerLinkViewHolder(view);
        viewHolder.layout = view.findViewById(ViewIds.player_links_layout_btn);
        viewHolder.title = view.findViewById(ViewIds.player_links_text_view);
        viewHolder.image = view.findViewById(ViewIds.link_image);
        return viewHolder;
    }

    public void selectLink(PlayerLinkViewHolder holder, int index) {
        // A null holder, or choosing the index already selected, does nothing. Otherwise the
        // previous row is unmarked and the new one marked; moving from 0 to 2 restyles both rows
        // and sets selectedIndex to 2.
        if (holder != null && selectedIndex != index) {
            if (selectedHolder != null) {
                selectedHolder.layout.setBackgroundResource(portrait ? DrawableIds.links_bg_potrait : DrawableIds.links_bg);
                selectedHolder.image.setVisibility(View.GONE);
            }
            holder.layout.setBackgroundResource(DrawableIds.links_bg_stroke);
            holder.image.setVisibility(View.VISIBLE);
            selectedIndex = index;
            selectedHolder = holder;
        }
    }
}
