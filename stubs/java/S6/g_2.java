/* Stand-in for kotlin Intrinsics (a library internal that the shrinker merged into the app under this name). */
package S6;

public class g_2 {
    public static void b(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }
}
