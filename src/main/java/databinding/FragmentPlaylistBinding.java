/*
 * Looks up fragment_playlist's views by id from the inflated root; an id missing from the layout
 * leaves its field null. Field names differ from the ids: swipeRefresh reads refresh_layout,
 * emptyView reads not_available, addButton reads add_playlist and channelsContainer reads
 * fragment_container.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resources.ViewIds;

/** Views of layout fragment_playlist (phone PlaylistsFragment). */
public final class FragmentPlaylistBinding {
    public final View root;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final FloatingActionButton addButton;
    public final FragmentContainerView channelsContainer;

    public FragmentPlaylistBinding(View root) {
        this.root = root;
        this.swipeRefresh = root.findViewById(ViewIds.refresh_layout);
        this.recyclerView = root.findViewById(ViewIds.recycler_view);
        this.emptyView = root.findViewById(ViewIds.not_available);
        this.addButton = root.findViewById(ViewIds.add_playlist);
        this.channelsContainer = root.findViewById(ViewIds.fragment_container);
    }
}
