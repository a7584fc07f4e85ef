/* Stand-in for Firebase Crashlytics CurrentTimeProvider (a library internal that the shrinker merged into the app under this name). */
package Y4;

public class e {
}
