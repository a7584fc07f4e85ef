/* Stand-in for androidx.mediarouter MediaRouteProvider (a library internal that the shrinker merged into the app under this name). */
package router;

public class RouteProvider {
    public metadata.ProviderMetadata metadata;
}
