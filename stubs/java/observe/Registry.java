/* Stand-in for a library registry (a library internal that the shrinker merged into the app under this name). */
package observe;

public class Registry {
}
