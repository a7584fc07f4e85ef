/*
 * Finds the parent of the chip row and, only when that parent is a HorizontalScrollView, scrolls
 * it fully to the left; any other parent means nothing happens.
 */
package app.tasks;

import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import app.ui.ChannelListFragment;

/** Posted after the sports tab built its group chips (kind 7): scrolls the chip row to its start. */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ChannelListFragment fragment = (ChannelListFragment) target;
        ViewParent parent = fragment.binding.chipGroup.getParent();
        // fullScroll works from the laid-out widths of the chips, so it only lands at the start
        // once the newly added chips have been measured.
        if (parent instanceof HorizontalScrollView) ((HorizontalScrollView) parent).fullScroll(View.FOCUS_LEFT);
    }
}
