/* Stand-in for play-services result callback binder (a library internal that the shrinker merged into the app under this name). */
package remote;

public class ResultHolder {
    public ResultHolder(int kind, Object task) {
    }
}
