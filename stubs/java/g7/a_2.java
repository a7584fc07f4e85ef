/* Stand-in for kotlinx.coroutines internal symbols (REUSABLE_CLAIMED) (a library internal that the shrinker merged into the app under this name). */
package g7;

public class a_2 {
    public static final Object d = new Object();
}
