/* Stand-in for play-services RemoteCall (a library internal that the shrinker merged into the app under this name). */
package tracking;

public interface Tracker {
    void accept(Object client, Object task);
}
