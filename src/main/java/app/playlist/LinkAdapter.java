/*
 * RecyclerView adapter for a player's list of StreamLink entries, showing each name and marking
 * the playing link at activePosition. Two highlights coexist. activePosition and activeHolder
 * track the playing link and are set during binding. tvSelectedPosition and tvSelectedHolder track
 * remote-control focus and are moved by selectTvItem, which must restore the active row's stroke
 * when focus leaves it.
 */
package app.playlist;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.recycler.ItemAdapter;
import app.recycler.ItemHolder;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import channels.StreamLink;
import com.zenvero.live.tv.TvPlayerActivity;

import java.util.ArrayList;

public final class LinkAdapter extends ItemAdapter {

    public int tvSelectedPosition;
    public ArrayList links;
    public LinkCallback callback;
    public TvPlayerActivity activity;
    public int activePosition;
    public LinkViewHolder tvSelectedHolder;
    public LinkViewHolder activeHolder;

    @Override
    public final int getItemCount() {
        return this.links.size();
    }

    @Override
    public final long getItemId(int position) {
        // Item ids and view types both equal the position, so every row has its own view type and
        // RecyclerView never reuses a holder for a different position.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        LinkViewHolder vh = (LinkViewHolder) holder;
        StreamLink stream = (StreamLink) this.links.get(position);
        vh.textView.setText(stream.name);

        // Only the active row gets the stroke background and the visible image. Other rows get
        // the plain background and no image.
        if (position == this.activePosition) {
            vh.layout.setBackgroundResource(DrawableIds.links_bg_stroke);
            vh.imageView.setVisibility(View.VISIBLE);
            // Remembered so selectTvItem can restore or specially highlight the playing row.
            this.activeHolder = vh;
        } else {
            vh.layout.setBackgroundResource(DrawableIds.links_bg);
            vh.imageView.setVisibility(View.GONE);
        }

        // A fresh listener per bind carries the current position and stream, with kind 2.
        vh.layout.setOnClickListener(new ItemClickListener(this, vh, position, stream, 2));
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.activity).inflate(LayoutIds.item_link, parent, false);
        LinkViewHolder holder = new LinkViewHolder(itemView);
        holder.layout = itemView.findViewById(ViewIds.player_links_layout_btn);
        holder.textView = itemView.findViewById(ViewIds.player_links_text_view);
        holder.imageView = itemView.findViewById(ViewIds.link_image);
        return holder;
    }

    // Moves the remote-control highlight to the given item and restores the previous one.
    public final void selectTvItem(LinkViewHolder vh, int position) {
        // Skips a null holder and a position that already has focus.
        if (vh != null && this.tvSelectedPosition != position) {
            LinkViewHolder prevHolder = this.tvSelectedHolder;
            if (prevHolder != null) {
                prevHolder.layout.setBackgroundResource(DrawableIds.links_bg);
            }
            LinkViewHolder activeHolder = this.activeHolder;
            if (activeHolder != null) {
                // If the old focus was the playing row, this puts its stroke back after the plain
                // reset above. For example, with active 1 and focus 1, moving to 3 leaves row 1
                // stroked and row 3 tv-selected.
                activeHolder.layout.setBackgroundResource(DrawableIds.links_bg_stroke);
            }

            this.tvSelectedPosition = -1;
            LinkViewHolder current = this.activeHolder;
            LinearLayout layout = vh.layout;

            if (vh == current) {
                layout.setBackgroundResource(DrawableIds.links_bg_for_tv);
            } else {
                layout.setBackgroundResource(DrawableIds.links_bg_tv_selected);
            }

            this.tvSelectedHolder = vh;
            this.tvSelectedPosition = position;
        }
    }
}
