/* Stand-in for Firebase Crashlytics SettingsJsonTransform (a library internal that the shrinker merged into the app under this name). */
package J5;

public interface c_2 {
    J5.b_2 c(Y4.e time, org.json.JSONObject json) throws org.json.JSONException;
}
