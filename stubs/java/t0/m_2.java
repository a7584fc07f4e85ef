/* Stand-in for media3 Log (a library internal that the shrinker merged into the app under this name). */
package t0;

public class m_2 {
    public static void o(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
