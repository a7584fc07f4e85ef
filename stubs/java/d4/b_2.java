/* Stand-in for play-services PlatformVersion (a library internal that the shrinker merged into the app under this name). */
package d4;

public class b_2 {
    public static boolean d() {
        return android.os.Build.VERSION.SDK_INT >= 26;
    }
}
