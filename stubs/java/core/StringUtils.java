/* Stand-in for kotlin collection helpers (a library internal that the shrinker merged into the app under this name). */
package core;

public class StringUtils {
    public static RuntimeException unexpected(java.util.Iterator it) {
        return new IllegalStateException("unexpected " + it.next());
    }
}
