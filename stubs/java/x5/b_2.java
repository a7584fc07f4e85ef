/* Stand-in for Firebase Crashlytics DefaultSettingsJsonTransform (a library internal that the shrinker merged into the app under this name). */
package x5;

public class b_2 implements J5.c_2 {
    /**
     * Ignores both arguments and returns a fresh object, whereas Crashlytics'
     * DefaultSettingsJsonTransform builds settings from the JSON.
     */
    @Override
    public J5.b_2 c(Y4.e time, org.json.JSONObject json) {
        return new J5.b_2();
    }
}
