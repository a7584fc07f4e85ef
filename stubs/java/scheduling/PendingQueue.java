/* Stand-in for media3 renderer wake-up queue (a library internal that the shrinker merged into the app under this name). */
package scheduling;

public class PendingQueue {
    public void signal() {
    }
}
