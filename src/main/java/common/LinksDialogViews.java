/*
 * Holds the links dialog's root view and content view together with a kind number that the caller
 * supplies.
 */
package common;

import android.view.View;

/** Views of the dialog_links layout: the root and the list of link names. */
public final class LinksDialogViews {
    public final int kind;
    public final View rootView;
    public final View contentView;

    public LinksDialogViews(int kind, View rootView, View contentView, boolean attached) {
        this.kind = kind;
        this.rootView = rootView;
        this.contentView = contentView;
    }
}
