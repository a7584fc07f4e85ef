/* Stand-in for androidx.mediarouter MediaRouteProvider.ProviderMetadata (a library internal that the shrinker merged into the app under this name). */
package metadata;

public class ProviderMetadata {
    public Object componentName;
}
