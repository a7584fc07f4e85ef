/* Stand-in for Firebase Crashlytics Settings (a library internal that the shrinker merged into the app under this name). */
package J5;

public class b_2 {
}
