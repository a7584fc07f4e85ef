/* Stand-in for Lottie Logger (a library internal that the shrinker merged into the app under this name). */
package v2;

public class b_2 {
    /**
     * Logs every call, whereas Lottie's default logger writes each warning message only once.
     */
    public static void c(String message, Throwable error) {
        android.util.Log.w("LOTTIE", message, error);
    }
}
