/*
 * Holder for a full event row showing two teams, their logos, an event logo and a top line.
 * ChannelItemAdapter builds it from item_event for events that have an opponent. The timer, status
 * text and position come from EventBaseHolder, and the creating adapter is kept with it. All views
 * are looked up once here, so binding only sets text and images.
 */
package app.main;

import holders.EventBaseHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.resources.ViewIds;

public final class EventHolder extends EventBaseHolder {

    public final MaterialCardView card;
    public final ImageView teamALogo;
    public final TextView teamAName;
    public final ImageView teamBLogo;
    public final TextView teamBName;
    public final TextView topText;

    public final ImageView eventLogo;
    public final ChannelItemAdapter adapter;

    public EventHolder(ChannelItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.card = view.findViewById(ViewIds.event_card);
        this.teamAName = view.findViewById(ViewIds.teamAName);
        this.teamBName = view.findViewById(ViewIds.teamBName);
        this.teamALogo = view.findViewById(ViewIds.teamALogo);
        this.teamBLogo = view.findViewById(ViewIds.teamBLogo);
        this.eventLogo = view.findViewById(ViewIds.event_logo);
        this.topText = view.findViewById(ViewIds.txt_top);
    }
}
