/* Stand-in for recyclerview ViewBoundsCheck.Callback (a library internal that the shrinker merged into the app under this name). */
package O1;

public interface h0_2 {
    int f();

    int n(android.view.View view);

    android.view.View w(int index);

    int x();

    int y(android.view.View view);
}
