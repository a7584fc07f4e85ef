/* Stand-in for Firebase Crashlytics SettingsV3JsonTransform (a library internal that the shrinker merged into the app under this name). */
package T5;

public class f_2 implements J5.c_2 {
    public final int version;

    public f_2(int version) {
        this.version = version;
    }

    /**
     * Ignores the time and the JSON and returns empty settings, unlike Crashlytics, which builds
     * its settings from that JSON.
     */
    @Override
    public J5.b_2 c(Y4.e time, org.json.JSONObject json) {
        return new J5.b_2();
    }
}
