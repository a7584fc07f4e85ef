/* Stand-in for androidx.mediarouter route-provider discovery state (a library internal that the shrinker merged into the app under this name). */
package providers;

public class ProviderState {
}
