/*
 * Mutable holder for the views of fragment_update, each typed as View and assigned by the caller.
 */
package app.databinding;

import android.view.View;

/** View binding of layout fragment_update (views typed as View; callers cast). */
public final class UpdateBinding {
    /**
     * Fields are public and non-final and start null, so each one must be assigned before it is
     * read.
     */
    public View root;
    public View animationView;
    public View messageText;
    public View progressBar;
    public View progressText;
    public View subtitleText;
    public View titleText;
    public View updateButton;
    public View laterButton;
}
