/* Stand-in for Firebase Crashlytics FileStore (a library internal that the shrinker merged into the app under this name). */
package files;

public class FileStore {
    public Object rootDir;
}
