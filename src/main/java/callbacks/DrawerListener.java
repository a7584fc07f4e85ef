/*
 * Tracks whether TvActivity's drawer is open in activity.drawerOpen, moves focus into the drawer
 * when it opens, and locks it closed again when it shuts; kind is stored but never read.
 */
package callbacks;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zenvero.live.tv.TvActivity;

/** TvActivity's drawer (kind 0): while open it gets the keys; closed, it is locked again. */
public final class DrawerListener implements DrawerLayout.DrawerListener {
    public final TvActivity activity;
    public final int kind;

    public DrawerListener(TvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.drawerOpen = true;
        // Focus moves into the drawer so that key navigation reaches its items instead of the
        // screen behind it.
        drawerView.requestFocus();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // The lock mode is reset on every close, so swiping cannot reopen the drawer; only code
        // that changes the lock mode again can.
        activity.drawerOpen = false;
        ((DrawerLayout) activity.layoutHolder.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
