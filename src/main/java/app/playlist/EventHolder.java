package app.playlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ViewIds;

/**
 * Row holder for a two-team event: both team names and logos, the event logo and the top line.
 * ClickHandler kind 0 sends clicks back through this adapter.
 */
public final class EventHolder extends BaseEventHolder {
    public final ImageView eventLogo;
    public final ImageView teamALogo;
    public final TextView teamANameView;
    public final ImageView teamBLogo;
    public final TextView teamBNameView;
    public final TextView topText;
    public final EventAdapter adapter;

    public EventHolder(EventAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.teamANameView = (TextView) view.findViewById(ViewIds.teamAName);
        this.teamBNameView = (TextView) view.findViewById(ViewIds.teamBName);
        this.teamALogo = (ImageView) view.findViewById(ViewIds.teamALogo);
        this.teamBLogo = (ImageView) view.findViewById(ViewIds.teamBLogo);
        this.eventLogo = (ImageView) view.findViewById(ViewIds.event_logo);
        this.topText = (TextView) view.findViewById(ViewIds.txt_top);
    }
}
