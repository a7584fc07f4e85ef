/* Stand-in for androidx.mediarouter MediaRouteProvider.RouteController (a library internal that the shrinker merged into the app under this name). */
package router;

public class Session {
    public void unselect(int reason) {
    }

    public void release() {
    }
}
