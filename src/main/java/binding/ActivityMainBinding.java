/*
 * Holds MainActivity's main views as its caller supplies them; no view lookup happens here. root
 * and drawerLayout are both DrawerLayouts passed as separate arguments. The toolbar holder is a
 * ThreeViewBinding, not a view.
 */
package binding;

import app.events.ThreeViewBinding;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zenvero.live.view.ToggleViewGroup;

/** MainActivity's layout activity_main: drawer, bottom bar, navigation view and the toolbar holder. */
public final class ActivityMainBinding {
    public final DrawerLayout root;
    public final ToggleViewGroup bottomNavigation;
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;
    public final ThreeViewBinding toolbarLayout;

    public ActivityMainBinding(DrawerLayout root, ToggleViewGroup bottomNavigation, DrawerLayout drawerLayout,
                                 NavigationView navigationView, ThreeViewBinding toolbarLayout) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.toolbarLayout = toolbarLayout;
    }
}
