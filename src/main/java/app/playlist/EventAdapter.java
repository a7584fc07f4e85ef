/*
 * Holds the TV event rows and splits them by whether an opponent is set, which decides the row
 * layout. A D-pad highlight is kept as a position plus the holder bound there. updateEvents
 * replaces the data and resets that highlight. highlightFocused and clearFocused repaint one
 * card's stroke, and onBindViewHolder repaints every bound card so recycled rows never keep a
 * stale stroke. Taps go through ClickHandler, and onEventClick starts the TV player with the
 * event's encoded links.
 */
package app.playlist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;

import channels.Match;

import com.bumptech.glide.Glide;
import com.zenvero.live.app.ProApplication;
import com.zenvero.live.tv.TvPlayerActivity;

import java.util.List;

/**
 * The TV events grid. Events with an opponent are two-team rows (item_event, EventHolder), the
 * others name rows (item_event2, EventNameHolder). The D-pad highlight (focusedPosition,
 * focusedHolder) is a coloured stroke on the row's card; OK or a tap opens the event's links in
 * the TV player.
 */
public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ProApplication application;
    /** The rows in order; sectionItems are the name rows among them, eventItems the two-team rows. */
    public List items;
    public List sectionItems;
    public List eventItems;
    public String bannerAd;
    public String bannerAdAction;
    /**
     * Starts at 0, so before any D-pad move the first row counts as focused.
     */
    public int focusedPosition;
    public BaseEventHolder focusedHolder;
    /**
     * Null until onAttachedToRecyclerView runs; highlightFocused checks for that.
     */
    public RecyclerView recyclerView;
    /** Where the banner leads (BannerHolder's click): the events' banner action. */
    public String link;

    public void setBannerAd(String bannerAd) {
        this.bannerAd = bannerAd;
    }

    public void setEvents(List events) {
        // link copies bannerAdAction as it is at this moment, which is why updateEvents sets
        // bannerAdAction before calling here.
        link = bannerAdAction;
        // The three lists are cleared and refilled in place rather than replaced, so their
        // identities survive every update.
        items.clear();
        sectionItems.clear();
        eventItems.clear();
        for (Object event : events) {
            items.add(event);
            (TextUtils.isEmpty(((Match) event).opponent) ? sectionItems : eventItems).add(event);
        }
    }

    /** New rows; the highlight goes back to the first one. */
    public void updateEvents(String bannerAd, String bannerAdAction, List events) {
        // The old card's stroke is reset while focusedHolder still points at it. Nulling the
        // holder first would leave that card painted as focused.
        clearFocused();
        focusedHolder = null;
        focusedPosition = 0;
        setBannerAd(bannerAd);
        this.bannerAdAction = bannerAdAction;
        setEvents(events);
        // A full rebind; onBindViewHolder then repaints every stroke against the new
        // focusedPosition 0.
        notifyDataSetChanged();
    }

    /** Highlights the row at focusedPosition, if it is bound. */
    public void highlightFocused() {
        if (recyclerView != null) {
            // Gives null when no holder is bound at that position, for example when it is scrolled
            // off. focusedHolder then keeps its last value, and that card is the one stroked.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(focusedPosition);
            if (holder instanceof BaseEventHolder) focusedHolder = (BaseEventHolder) holder;
        }
        if (focusedHolder != null) {
            focusedHolder.card.setStrokeColor(ContextCompat.getColor(context, ColorIds.tv_focused_color));
        }
    }

    public void clearFocused() {
        // Only the remembered card is reset; other rows get their stroke back from
        // onBindViewHolder.
        if (focusedHolder != null) {
            focusedHolder.card.setStrokeColor(ContextCompat.getColor(context, ColorIds.stroke_color));
        }
    }

    /** Opens the event's links in the TV player, titled "A vs B" (or "A"). */
    public static void onEventClick(EventAdapter adapter, RecyclerView.ViewHolder holder, Match item, int position) {
        String title = item.title + (TextUtils.isEmpty(item.opponent) ? "" : " vs " + item.opponent);
        Intent intent = new Intent(adapter.context, TvPlayerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("links", item.links);
        // Every event's links go out with isEncoded true and position 0, whatever row was tapped.
        intent.putExtra("isEncoded", true);
        intent.putExtra("position", 0);
        adapter.context.startActivity(intent);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Remembers the list so highlightFocused can look up the holder bound at focusedPosition.
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 means a name row and 1 a two-team row; onCreateViewHolder's branches rely on exactly
        // these values.
        return TextUtils.isEmpty(((Match) items.get(position)).opponent) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new EventNameHolder(this, inflater.inflate(LayoutIds.item_event2, parent, false));
        }
        return new EventHolder(this, inflater.inflate(LayoutIds.item_event, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Match item = (Match) items.get(position);
        BaseEventHolder row = (BaseEventHolder) holder;
        // A card is stroked as focused only when both its position and its holder match the
        // remembered focus. A recycled holder landing on another position is therefore painted
        // normally.
        row.card.setStrokeColor(ContextCompat.getColor(context,
                position == focusedPosition && row == focusedHolder ? ColorIds.tv_focused_color : ColorIds.stroke_color));
        if (holder instanceof EventHolder) {
            EventHolder h = (EventHolder) holder;
            // For example, category "Football" and info "Final" show as "Football | Final".
            h.topText.setText(item.category + " | " + item.info);
            // Selected state lets a marquee-ellipsized TextView scroll; whether it scrolls depends
            // on the layout.
            h.topText.setSelected(true);
            h.teamANameView.setText(item.title);
            h.teamBNameView.setText(item.opponent);
            loadImage(item.logo, h.eventLogo);
            loadImage(item.image, h.teamALogo);
            loadImage(item.opponentLogo, h.teamBLogo);
            // The last ClickHandler argument tells the row kinds apart: 0 for two-team cards here,
            // 1 for name cards below.
            h.card.setOnClickListener(new ClickHandler(h, item, position, 0));
        } else {
            EventNameHolder h = (EventNameHolder) holder;
            h.eventNameView.setText(item.title);
            h.eventNameView.setSelected(true);
            loadImage(item.image, h.imageView);
            h.card.setOnClickListener(new ClickHandler(h, item, position, 1));
        }
    }

    private void loadImage(String url, ImageView view) {
        // The app icon shows until the image loads, and also when url is null or fails.
        Glide.with(context).load(url).placeholder(DrawableIds.icon).into(view);
    }
}
