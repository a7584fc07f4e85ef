/*
 * Holds a row that shows an event by name with one image, plus the owning EventAdapter that
 * ClickHandler reads for kind 1 taps; the card comes from BaseEventHolder.
 */
package app.playlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ViewIds;

public final class EventNameHolder extends BaseEventHolder {
    public final TextView eventNameView;
    public final ImageView imageView;
    public final EventAdapter adapter;

    public EventNameHolder(EventAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.eventNameView = view.findViewById(ViewIds.eventName);
        this.imageView = view.findViewById(ViewIds.image);
    }
}
