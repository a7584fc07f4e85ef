/*
 * Holds the four views of fragment_favorite, passed in already found.
 */
package app.databinding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** View binding of layout fragment_favorite. */
public final class FragmentFavoriteBinding {
    public final SwipeRefreshLayout root;
    public final TextView notAvailable;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Stores the views as given; root and swipeRefresh may be the same instance, and nothing here
     * checks for null.
     */
    public FragmentFavoriteBinding(SwipeRefreshLayout root, TextView notAvailable, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.notAvailable = notAvailable;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
