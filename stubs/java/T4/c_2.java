/* Stand-in for material NavigationView.OnNavigationItemSelectedListener (a library internal that the shrinker merged into the app under this name). */
package T4;

public interface c_2 {
    boolean d(android.view.MenuItem item);
}
