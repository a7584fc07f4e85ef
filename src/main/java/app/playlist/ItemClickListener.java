/*
 * One click listener shared by four adapters, with kind choosing the branch: 0 for channel cards,
 * 1 for sport source cards, 2 for TV player links, and any other value for phone player links.
 * Each branch casts the adapter, holder and item to that adapter's types and moves the selection
 * look to the clicked row. It then starts the player, refilters events, or plays a link in the
 * open player.
 */
package app.playlist;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;

import app.events.EventsFragment;

import app.main.PlayerLinkAdapter;
import app.main.PlayerLinkViewHolder;

import app.recycler.ItemAdapter;
import app.recycler.ItemHolder;

import app.resources.DrawableIds;

import channels.Category;
import channels.Event;
import channels.StreamLink;

import com.zenvero.live.PlayerActivity;
import com.zenvero.live.tv.TvPlayerActivity;

public class ItemClickListener implements View.OnClickListener {
    public final int position;
    // Selects which adapter this listener serves
    public final int kind;
    /**
     * An Event for kind 0, a Category for 1 and a StreamLink otherwise; a mismatch makes the cast
     * fail.
     */
    public final Object item;
    public final ItemAdapter adapter;
    public final ItemHolder holder;

    public ItemClickListener(ItemAdapter adapter, ItemHolder holder, int position, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
                // selectChannel ignores a tap on the position that is already selected, but the
                // player still starts.
                ChannelAdapter channelAdapter = (ChannelAdapter) adapter;
                channelAdapter.selectChannel(channelHolder, position);
                // The app keeps the adapter's current list and drops pending events before the
                // player starts.
                channelAdapter.app.channels = channelAdapter.channels;
                channelAdapter.app.pendingEvents = null;
                Event channel = (Event) item;
                String links = channel.links;
                // Custom channels are flagged, so the player receives isEncoded true. The player
                // always starts at link position 0.
                boolean isEncoded = channel.type.equals("custom");

                Intent intent = new Intent(channelAdapter.context, TvPlayerActivity.class);
                intent.putExtra("title", channel.name);
                intent.putExtra("links", links);
                intent.putExtra("isEncoded", isEncoded);
                intent.putExtra("position", 0);
                channelAdapter.context.startActivity(intent);
                break;
            case 1:
                SportAdapter sourceAdapter = (SportAdapter) adapter;
                SourceViewHolder sourceViewHolder = (SourceViewHolder) holder;
                // Tapping the highlighted source does nothing. selectedHolder must already be set,
                // or the repaint below throws.
                if (sourceViewHolder != sourceAdapter.selectedHolder) {
                    sourceAdapter.selectedHolder.card.setBackgroundTintList(ColorStateList.valueOf(sourceAdapter.normalColor));
                    sourceViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(sourceAdapter.selectedColor));
                    sourceAdapter.selectedHolder = sourceViewHolder;
                    sourceAdapter.tappedPosition = position;

                    Category category = (Category) item;
                    String type = category.name;
                    int total = category.total;
                    int live = category.liveCount;
                    int replay = category.otherCount;
                    // Chip order is total, live, upcoming, replay. Replay comes from otherCount
                    // and upcoming comes from todayCount.
                    int upcoming = category.todayCount;

                    EventsFragment eventsFragment = sourceAdapter.listener.fragment;
                    // Example: a total of 40 with 40 loaded events takes every count from the
                    // fragment's own lists. A total of 15 takes total, live, upcoming and replay
                    // from the category.
                    if (total == eventsFragment.allEvents.size()) {
                        eventsFragment.setChipCounts(eventsFragment.allEvents.size(), eventsFragment.liveEvents.size(), eventsFragment.upcomingEvents.size(), eventsFragment.recentEvents.size());
                    } else {
                        eventsFragment.setChipCounts(total, live, upcoming, replay);
                    }
                    // Events are refiltered by the category name. The first binding view is shown
                    // only when none match, and the event adapter gets the banner ad and the new
                    // list.
                    eventsFragment.visibleEvents = eventsFragment.filterByType(type);
                    if (eventsFragment.visibleEvents.isEmpty()) {
                        ((LinearLayout) eventsFragment.binding.first).setVisibility(View.VISIBLE);
                    } else {
                        ((LinearLayout) eventsFragment.binding.first).setVisibility(View.GONE);
                    }
                    eventsFragment.eventAdapter.updateEvents(eventsFragment.bannerAd, eventsFragment.bannerAdAction, eventsFragment.visibleEvents);
                }
                break;
            case 2:
                // Unlike kind 1, this branch also runs for the row that is already active, and
                // plays its link again.
                LinkAdapter linkAdapter = (LinkAdapter) adapter;
                // tvSelectedHolder may be null, but activeHolder may not. Both get the plain
                // background before the clicked row gets the stroke.
                if (linkAdapter.tvSelectedHolder != null) {
                    linkAdapter.tvSelectedHolder.layout.setBackgroundResource(DrawableIds.links_bg);
                }
                linkAdapter.activeHolder.layout.setBackgroundResource(DrawableIds.links_bg);
                linkAdapter.activeHolder.imageView.setVisibility(View.GONE);
                ((LinkViewHolder) holder).layout.setBackgroundResource(DrawableIds.links_bg_stroke);
                ((LinkViewHolder) holder).imageView.setVisibility(View.VISIBLE);
                // Both the position pair and the holder pair now point at the clicked row.
                linkAdapter.tvSelectedPosition = position;
                linkAdapter.activePosition = position;
                linkAdapter.activeHolder = (LinkViewHolder) holder;
                linkAdapter.tvSelectedHolder = (LinkViewHolder) holder;
                StreamLink link = (StreamLink) item;

                // Strips every backslash, closing bracket and double quote; for example, a\/b"]
                // becomes a/b.
                String streamUrl = link.link.replaceAll("\\\\", "").replaceAll("]", "").replaceAll("\"", "");
                TvPlayerActivity player = linkAdapter.callback.activity;
                // The URL and link fields are stored on the player and also passed to playStream,
                // with null as the last argument.
                player.streamUrl = streamUrl;
                player.streamApi = link.api;
                player.tokenApi = link.tokenApi;
                player.scheme = link.scheme;
                player.playStream(streamUrl, link.api, link.tokenApi, null);
                break;
            default:
                PlayerLinkAdapter playerLinkAdapter = (PlayerLinkAdapter) adapter;
                // The old row gets links_bg_potrait back when portrait is set, else links_bg.
                // selectedHolder must not be null.
                playerLinkAdapter.selectedHolder.layout.setBackgroundResource(playerLinkAdapter.portrait ? DrawableIds.links_bg_potrait : DrawableIds.links_bg);
                playerLinkAdapter.selectedHolder.image.setVisibility(View.GONE);
                ((PlayerLinkViewHolder) holder).layout.setBackgroundResource(DrawableIds.links_bg_stroke);
                ((PlayerLinkViewHolder) holder).image.setVisibility(View.VISIBLE);
                playerLinkAdapter.selectedIndex = position;
                playerLinkAdapter.selectedHolder = (PlayerLinkViewHolder) holder;
                StreamLink playerLink = (StreamLink) item;
                // Same cleanup as kind 2; the phone player then gets the same fields and the same
                // call.
                String streamUrl1 = playerLink.link.replaceAll("\\\\", "").replaceAll("]", "").replaceAll("\"", "");
                PlayerActivity activity = playerLinkAdapter.listener.activity;
                activity.streamUrl = streamUrl1;
                activity.streamApi = playerLink.api;
                activity.tokenApi = playerLink.tokenApi;
                activity.scheme = playerLink.scheme;
                activity.playStream(streamUrl1, playerLink.api, playerLink.tokenApi, null);
                break;
        }

    }
}
