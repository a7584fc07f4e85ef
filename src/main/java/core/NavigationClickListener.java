/*
 * The toolbar navigation button in two modes. Kind 0 opens the drawer from the start edge. Any
 * other kind calls activity.onBackPressed, so the up arrow behaves exactly like the system Back
 * key.
 */
package core;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.zenvero.live.MainActivity;

/** The toolbar navigation button: kind 0 opens the drawer, kind 1 goes back. */
public final class NavigationClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public NavigationClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.mainBinding.drawerLayout.openDrawer(GravityCompat.START);
        } else {
            activity.onBackPressed();
        }
    }
}
