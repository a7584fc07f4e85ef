/*
 * Holds the TV playlist screen's views: back and add-playlist buttons, a title container, the list
 * inside a swipe-to-refresh layout, and a fragment container. root and titleContainer are both
 * LinearLayout, and the two buttons are both ImageButton. A swapped argument therefore compiles
 * silently, so callers must keep the declared order.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Views of layout activity_tv_playlist, bound by TvPlaylistActivity.onCreate. */
public final class ActivityTvPlaylistBinding {
    public final LinearLayout root;
    public final ImageButton addPlaylistButton;
    public final ImageButton backButton;
    public final FragmentContainerView fragmentContainer;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout titleContainer;

    public ActivityTvPlaylistBinding(LinearLayout root, ImageButton addPlaylistButton, ImageButton backButton,
            FragmentContainerView fragmentContainer, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView,
            LinearLayout titleContainer) {
        this.root = root;
        this.addPlaylistButton = addPlaylistButton;
        this.backButton = backButton;
        this.fragmentContainer = fragmentContainer;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleContainer = titleContainer;
    }
}
