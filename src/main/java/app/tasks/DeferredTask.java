/*
 * Hides the fragment's progress bar, then hands showRandomSample the app's channel list. When that
 * list is still null, an empty list is passed instead, so the sample method never receives null.
 */
package app.tasks;

import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;

import app.ui.MoreFragment;

/** Posted by MoreFragment (kind 6) a second after it starts loading: picks the sample to show. */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        MoreFragment fragment = (MoreFragment) target;
        ((ProgressBar) fragment.binding.second).setVisibility(View.GONE);
        fragment.showRandomSample(fragment.app.channels != null ? fragment.app.channels : new ArrayList());
    }
}
