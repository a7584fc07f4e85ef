/* Stand-in for Cast framework CastSession (a library internal that the shrinker merged into the app under this name). */
package O3;

public class d_2 {
    public static void d(O3.d_2 session, String what, x4.n_2 task) {
    }
}
