/* Stand-in for a library local store (a library internal that the shrinker merged into the app under this name). */
package storage;

public class LocalStore {
    public LocalStore(android.content.Context context, int kind) {
    }
}
