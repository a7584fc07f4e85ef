/* Stand-in for androidx.core ViewCompat (its view map) (a library internal that the shrinker merged into the app under this name). */
package P;

public class N_2 {
    public static java.util.WeakHashMap a = new java.util.WeakHashMap();
}
