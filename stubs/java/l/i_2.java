/* Stand-in for appcompat MenuBuilder.Callback (a library internal that the shrinker merged into the app under this name). */
package l;

public interface i_2 {
    boolean d(l.k_2 menu, android.view.MenuItem item);

    void v(l.k_2 menu);
}
