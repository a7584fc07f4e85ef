/* Stand-in for media3 Log (a library internal that the shrinker merged into the app under this name). */
package common;

public class Logs {
    public static void error(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
