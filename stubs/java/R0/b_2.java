/* Stand-in for media3 SntpClient (a library internal that the shrinker merged into the app under this name). */
package R0;

public class b_2 {
    public static final Object b = new Object();
    public static boolean c;
}
