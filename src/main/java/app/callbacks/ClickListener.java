/*
 * Runs the fragment's loadData on each pull to refresh; kind is stored and never read here.
 */
package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.OrientationFragment;

/** Pull to refresh (kind 18): the fragment loads its data again. */
public final class ClickListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final OrientationFragment fragment;

    public ClickListener(int kind, OrientationFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Calls loadData on every refresh; stopping the spinner is left to the fragment's load
        // path.
        fragment.loadData();
    }
}
