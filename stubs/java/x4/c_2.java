/* Stand-in for play-services Tasks OnCompleteListener (a library internal that the shrinker merged into the app under this name). */
package x4;

public interface c_2 {
    void k(x4.n_2 task);
}
