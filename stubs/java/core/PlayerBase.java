/* Stand-in for media3 BaseRenderer (a library internal that the shrinker merged into the app under this name). */
package core;

public class PlayerBase {
    public final Object lock = new Object();
    public scheduling.PendingQueue pendingQueue;
}
