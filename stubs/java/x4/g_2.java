/* Stand-in for play-services Tasks SuccessContinuation (a library internal that the shrinker merged into the app under this name). */
package x4;

public interface g_2 {
    x4.n_2 D(Object result);
}
