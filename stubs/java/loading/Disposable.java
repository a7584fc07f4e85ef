/* Stand-in for a library Provider (a library internal that the shrinker merged into the app under this name). */
package loading;

public interface Disposable {
    Object get();
}
