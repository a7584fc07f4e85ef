/* Stand-in for play-services Tasks Continuation (a library internal that the shrinker merged into the app under this name). */
package x4;

public interface a_2 {
    Object i(x4.n_2 task);
}
