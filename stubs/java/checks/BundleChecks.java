/* Stand-in for play-services bundle checks (a library internal that the shrinker merged into the app under this name). */
package checks;

public class BundleChecks {
    public static void verify(String key, android.os.Bundle bundle) {
    }
}
