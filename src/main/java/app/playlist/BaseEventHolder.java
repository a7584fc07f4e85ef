/*
 * Common base for event rows, adding the event card, found by id, to what holders.EventBaseHolder
 * provides.
 */
package app.playlist;

import android.view.View;

import app.resources.ViewIds;

import com.google.android.material.card.MaterialCardView;

public abstract class BaseEventHolder extends holders.EventBaseHolder {
    public final MaterialCardView card;

    public BaseEventHolder(View view) {
        super(view);
        this.card = view.findViewById(ViewIds.event_card);
    }
}
