/* Stand-in for media3 Loader (DONT_RETRY) (a library internal that the shrinker merged into the app under this name). */
package Q0;

public class o_2 {
    public static final B1.f_2 z = new B1.f_2();
}
