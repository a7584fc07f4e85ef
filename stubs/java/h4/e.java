/* Stand-in for play-services Tasks (forResult, whenAll) (a library internal that the shrinker merged into the app under this name). */
package h4;

public class e {
    /**
     * Ignores result, whereas Tasks.forResult returns a task already completed with it.
     */
    public static x4.n_2 s(Object result) {
        return new x4.n_2();
    }

    public static x4.n_2 x0(java.util.List tasks) {
        return new x4.n_2();
    }
}
