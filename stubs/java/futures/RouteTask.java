/* Stand-in for the ListenableFuture of a route-discovery task (mediarouter) (a library internal that the shrinker merged into the app under this name). */
package futures;

public class RouteTask {
    public boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }
}
