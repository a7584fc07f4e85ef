/* Stand-in for androidx.mediarouter MediaRouter.checkCallingThread (a library internal that the shrinker merged into the app under this name). */
package router;

public class RouterChecks {
    public static void checkCallingThread() {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalStateException("The media router service must only be accessed on the application's main thread.");
        }
    }
}
