/*
 * Keeps the top views of the events screen in final fields, all passed in by the caller. They are
 * the ChipGroup with its four status chips (all, live, recent and upcoming), the RecyclerView for
 * the category chips, and the message card with its text view. No lookups happen here, so the
 * binding holds exactly the views its caller supplies.
 */
package bindings;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import android.widget.TextView;

/** The top part of fragment_tv_events: message card, status chips and the category chip row. */
public final class EventsTopBinding {
    public final Chip chipAll;
    public final ChipGroup chipGroupFilter;
    public final Chip chipLive;
    public final Chip chipRecent;
    public final Chip chipUpcoming;
    public final RecyclerView eventTypeRv;
    public final MaterialCardView messageCard;
    public final TextView messageTxt;

    public EventsTopBinding(Chip chipAll, ChipGroup chipGroupFilter, Chip chipLive, Chip chipRecent,
                            Chip chipUpcoming, RecyclerView eventTypeRv, MaterialCardView messageCard,
                            TextView messageTxt) {
        this.chipAll = chipAll;
        this.chipGroupFilter = chipGroupFilter;
        this.chipLive = chipLive;
        this.chipRecent = chipRecent;
        this.chipUpcoming = chipUpcoming;
        this.eventTypeRv = eventTypeRv;
        this.messageCard = messageCard;
        this.messageTxt = messageTxt;
    }
}
