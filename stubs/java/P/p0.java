/* Stand-in for androidx.core WindowInsetsCompat (a library internal that the shrinker merged into the app under this name). */
package P;

public class p0 {
    public int top;
}
