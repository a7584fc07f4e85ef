/* Stand-in for androidx.core OnApplyWindowInsetsListener (a library internal that the shrinker merged into the app under this name). */
package P;

public interface p_2 {
    P.p0 u(android.view.View view, P.p0 insets);
}
