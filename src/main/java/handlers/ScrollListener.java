package handlers;

import androidx.recyclerview.widget.RecyclerView;

import app.events.TvChannelsFragment;
import app.playlist.ChannelViewHolder;

/**
 * Kind 3: when a D-pad move of TvChannelsFragment needed a scroll, selects the target card once
 * the list has moved.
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
        TvChannelsFragment fragment = (TvChannelsFragment) target;
        if (fragment.skipFocus || fragment.adapter == null) return;
        ChannelViewHolder holder = (ChannelViewHolder) recyclerView.findViewHolderForAdapterPosition(fragment.selectedIndex);
        fragment.adapter.selectChannel(holder, fragment.selectedIndex);
    }
}
