/*
 * Inflates fragment_channel and looks up its views once, keeping them in final fields. Two fields
 * point to the same refresh layout and two to the same empty-state text, so code written for
 * either naming reads the same views. A missing id leaves its field null, because findViewById
 * returns null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Views of fragment_channel, the channel grid with its group chips and picker bar. Both channel
 * lists use it: the sports tab under these names, ChannelsFragment under the second set.
 */
public final class FragmentChannelBinding {
    public final LinearLayout root;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final ChipGroup chipGroup;
    public final LinearLayout chipContainer;
    public final LinearLayout actionLayout;
    public final HorizontalScrollView chipScrollView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView notAvailable;

    /**
     * Private constructor, so inflate is the only way to build one. The cast requires
     * fragment_channel's root to be a LinearLayout, or it throws ClassCastException.
     */
    private FragmentChannelBinding(View view) {
        root = (LinearLayout) view;
        // Chained assignment gives both names the same refresh layout instance.
        swipeRefreshLayout = swipeRefresh = view.findViewById(ViewIds.refresh_layout);
        recyclerView = view.findViewById(ViewIds.recycler_view);
        // Both names hold the same empty-state text view.
        notAvailable = emptyText = view.findViewById(ViewIds.not_available);
        chipGroup = view.findViewById(ViewIds.playlistChipGroup);
        chipContainer = view.findViewById(ViewIds.tab_layout_container);
        actionLayout = view.findViewById(ViewIds.choose_btn);
        chipScrollView = view.findViewById(ViewIds.playlistScroll);
    }

    public static FragmentChannelBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false means no parent layout params are
        // applied. The caller adds root to its container.
        return new FragmentChannelBinding(inflater.inflate(LayoutIds.fragment_channel, null, false));
    }
}
