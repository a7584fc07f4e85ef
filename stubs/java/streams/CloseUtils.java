/* Stand-in for Firebase Crashlytics CommonUtils (a library internal that the shrinker merged into the app under this name). */
package streams;

public class CloseUtils {
    public static String readFully(java.io.InputStream in) throws java.io.IOException {
        return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    public static void closeQuietly(java.io.Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                android.util.Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
