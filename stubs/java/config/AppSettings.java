/* Stand-in for Firebase Crashlytics settings controller (a library internal that the shrinker merged into the app under this name). */
package config;

public class AppSettings {
}
