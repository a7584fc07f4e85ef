/*
 * Moves the TV lists' selection along with scrolling. kind picks the owner, and target, cast to
 * that owner's type, supplies the list state. onScrolled fires on every scroll step, so the owner
 * re-applies its selection each time the list moves until the target row is on screen.
 */
package listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.events.TvChannelsFragment;
import app.events.TvFavoriteFragment;
import app.events.TvSportsFragment;
import app.playlist.ChannelViewHolder;

import com.zenvero.live.tv.TvPlaylistActivity;

/**
 * Scroll callbacks of the TV lists. Kind 1 (TvPlaylistActivity) restyles the row at its
 * selectedIndex once the list has moved. Kinds 3 (TvChannelsFragment), 4 (TvFavoriteFragment) and
 * 5 (TvSportsFragment): when a D-pad move needed a scroll, the target card is selected once the
 * list has moved.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 1: {
                TvPlaylistActivity activity = (TvPlaylistActivity) target;
                // Also after each layout: with every row in view, Down on the last row wraps to
                // the first instead of scrolling to the top.
                activity.lastVisibleIndex = activity.layoutManager.findLastVisibleItemPosition();
                // The last visible index is updated first because scrollToSelected uses it.
                activity.scrollToSelected();
                return;
            }
            case 4: {
                TvFavoriteFragment fragment = (TvFavoriteFragment) target;
                // keyHandled set means the key handler has already moved focus itself, so the
                // scroll must not move it again.
                if (!fragment.keyHandled) fragment.focusCurrentItem();
                return;
            }
            case 5: {
                TvSportsFragment fragment = (TvSportsFragment) target;
                if (!fragment.keyHandled) fragment.focusCurrentItem();
                return;
            }
            case 3: {
                TvChannelsFragment fragment = (TvChannelsFragment) target;
                // skipFocus lets the fragment scroll without the selection being re-applied, and a
                // null adapter means there are no rows to select.
                if (fragment.skipFocus || fragment.adapter == null) return;
                // findViewHolderForAdapterPosition gives null when that position has no bound view
                // yet; the holder is passed to selectChannel as it is.
                ChannelViewHolder holder = (ChannelViewHolder) recyclerView.findViewHolderForAdapterPosition(fragment.selectedIndex);
                fragment.adapter.selectChannel(holder, fragment.selectedIndex);
                return;
            }
        }
    }
}
