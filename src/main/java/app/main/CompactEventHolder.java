/*
 * Holder for a compact event row with one title and one image. ChannelItemAdapter builds it from
 * item_event2 for events that have no opponent. The timer, status text and position come from
 * EventBaseHolder, and the adapter that created the holder is kept with it.
 */
package app.main;

import holders.EventBaseHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.resources.ViewIds;

public final class CompactEventHolder extends EventBaseHolder {
    public final TextView eventName;
    public final MaterialCardView card;
    public final ChannelItemAdapter adapter;
    public final ImageView image;

    public CompactEventHolder(ChannelItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        card = view.findViewById(ViewIds.event_card);
        eventName = view.findViewById(ViewIds.eventName);
        image = view.findViewById(ViewIds.image);
    }
}
