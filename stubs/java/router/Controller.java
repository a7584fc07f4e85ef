/* Stand-in for androidx.mediarouter MediaRouter.GlobalMediaRouter (mediarouter is not served) (a library internal that the shrinker merged into the app under this name). */
package router;

public class Controller {
    public Route currentRoute;
    public android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    public PendingConnection pendingConnection;
    public Session session;
    public final java.util.Map sessions = new java.util.HashMap();

    /**
     * Does nothing here, as does notifyListeners below, while mediarouter's global router
     * republishes provider state and calls the registered callbacks.
     */
    public void updateState() {
    }

    public void notifyListeners() {
    }
}
