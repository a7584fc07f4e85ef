/* Stand-in for a closeable library resource (a library internal that the shrinker merged into the app under this name). */
package media;

public interface Releasable {
    void close();
}
