/*
 * Opens the favourite dialog for the card that holds the selection in the fragment's adapter.
 */
package tasks;

import app.events.TvSportsFragment;
import app.playlist.ChannelAdapter;

/**
 * Kind 20, posted when OK is held 500 ms on TvSportsFragment: the favourite dialog of the selected
 * card.
 */
public final class FragmentTask implements Runnable {
    public final int kind;
    public final Object target;

    public FragmentTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ChannelAdapter adapter = ((TvSportsFragment) target).adapter;
        // Does nothing when the adapter is not set yet or no card holds the selection, so a post
        // that runs too early has no effect.
        if (adapter != null && adapter.selectedHolder != null) {
            adapter.showFavoriteDialog(adapter.selectedPosition);
        }
    }
}
