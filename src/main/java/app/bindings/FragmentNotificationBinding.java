/*
 * Holds the five views of fragment_notification typed as View, so each use casts to the widget
 * class it needs.
 */
package app.bindings;

import android.view.View;

/** View binding of layout fragment_notification (views typed as View; callers cast). */
public final class FragmentNotificationBinding {
    public final View root;
    public final View actionButton;
    public final View emptyView;
    public final View recyclerView;
    public final View refreshLayout;

    /**
     * Stores the views exactly as given, without lookup or null checks; the caller finds them in
     * the inflated layout.
     */
    public FragmentNotificationBinding(View root, View actionButton, View emptyView, View recyclerView, View refreshLayout) {
        this.root = root;
        this.actionButton = actionButton;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
