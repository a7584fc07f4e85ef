/* Stand-in for a library flush callback (a library internal that the shrinker merged into the app under this name). */
package tasks;

public interface Notifier {
    void flush();
}
