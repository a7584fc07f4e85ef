/*
 * Inflates fragment_event and keeps its views in final fields. These cover the refresh root, the
 * empty layout, the event list, the category strip, the four filter chips and the message card.
 * The root and refresh, and the empty-view pair, are aliases for the same instances, so either
 * name reads the same view. Any id missing from the layout leaves its field null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/** Views of fragment_event (with layout_event_home on top and layout_error as the empty view). */
public final class FragmentEventBinding {
    public final SwipeRefreshLayout root;
    public final SwipeRefreshLayout swipeRefresh;
    public final LinearLayout emptyView;
    public final LinearLayout emptyLayout;
    public final RecyclerView recyclerView;
    public final RecyclerView eventTypeRv;
    public final ChipGroup chipGroupFilter;
    public final Chip chipAll, chipLive, chipRecent, chipUpcoming;
    public final MaterialCardView messageCard;
    public final TextView messageTxt;

    private FragmentEventBinding(View view) {
        // The layout root must be a SwipeRefreshLayout, or the cast throws ClassCastException.
        // root and swipeRefresh are the same object.
        root = swipeRefresh = (SwipeRefreshLayout) view;
        // Both names refer to the no_event_layout view.
        emptyLayout = emptyView = view.findViewById(ViewIds.no_event_layout);
        recyclerView = view.findViewById(ViewIds.recycler_view);
        // The horizontal category strip, separate from recyclerView, which lists the events.
        eventTypeRv = view.findViewById(ViewIds.event_type_rv);
        chipGroupFilter = view.findViewById(ViewIds.chipGroupFilter);
        chipAll = view.findViewById(ViewIds.chipAll);
        chipLive = view.findViewById(ViewIds.chipLive);
        chipRecent = view.findViewById(ViewIds.chipRecent);
        chipUpcoming = view.findViewById(ViewIds.chipUpcoming);
        messageCard = view.findViewById(ViewIds.message_card);
        messageTxt = view.findViewById(ViewIds.message_txt);
    }

    public static FragmentEventBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflates against parent for its layout params, but attachToRoot is false, so the caller
        // still adds root to the container.
        return new FragmentEventBinding(inflater.inflate(LayoutIds.fragment_event, parent, false));
    }
}
