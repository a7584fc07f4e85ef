/* Stand-in for a library refresh target (a library internal that the shrinker merged into the app under this name). */
package targets;

public interface Refreshable {
    void refresh();
}
