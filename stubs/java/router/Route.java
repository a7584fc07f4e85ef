/* Stand-in for androidx.mediarouter MediaRouter.RouteInfo (a library internal that the shrinker merged into the app under this name). */
package router;

public class Route {
    public String id;
    public final java.util.ArrayList routes = new java.util.ArrayList();

    public void updateRoutes(java.util.ArrayList list) {
        routes.clear();
        routes.addAll(list);
    }
}
