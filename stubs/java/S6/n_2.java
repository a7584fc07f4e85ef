/* Stand-in for kotlin Reflection factory holder (a library internal that the shrinker merged into the app under this name). */
package S6;

public class n_2 {
    public static final n_2 a = new n_2();
}
