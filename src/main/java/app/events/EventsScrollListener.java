/*
 * Forwards every scroll event to the events screen, calling one of two methods picked by mode.
 */
package app.events;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll callback: mode 0 calls selectChip, any other mode calls scrollToFocused.
 */
public final class EventsScrollListener extends RecyclerView.OnScrollListener {
    public final EventsFragment fragment;
    public final int mode;

    public EventsScrollListener(EventsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Runs on every onScrolled call, including small per-frame deltas, so both fragment
        // methods may be called many times.
        switch (this.mode) {
            case 0 -> {
                EventsFragment fragment = this.fragment;
                // Both actions are skipped while keyHandled is set.
                if (!fragment.keyHandled) fragment.selectChip();
            }
            default -> {
                EventsFragment fragment = this.fragment;
                if (!fragment.keyHandled) fragment.scrollToFocused();
            }
        }
    }
}
