/*
 * Holds the views of a match row with two teams (their logos and names), an event logo and a top
 * text line, plus the owning EventAdapter that ClickHandler reads for kind 0 taps. The card comes
 * from BaseEventHolder, and every view is found once by id in the constructor.
 */
package app.playlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ViewIds;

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
        this.teamANameView = view.findViewById(ViewIds.teamAName);
        this.teamBNameView = view.findViewById(ViewIds.teamBName);
        this.teamALogo = view.findViewById(ViewIds.teamALogo);
        this.teamBLogo = view.findViewById(ViewIds.teamBLogo);
        this.eventLogo = view.findViewById(ViewIds.event_logo);
        this.topText = view.findViewById(ViewIds.txt_top);
    }
}
