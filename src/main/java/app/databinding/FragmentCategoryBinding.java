/*
 * Holds the four views of fragment_category, passed in already found.
 */
package app.databinding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Views of fragment_category. */
public final class FragmentCategoryBinding {
    /**
     * rootView and swipeRefreshLayout are both SwipeRefreshLayouts. The constructor accepts any
     * pair, including the same view twice.
     */
    public final SwipeRefreshLayout rootView;
    public final TextView notAvailable;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentCategoryBinding(SwipeRefreshLayout rootView, TextView notAvailable, RecyclerView recyclerView,
                                   SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.notAvailable = notAvailable;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
