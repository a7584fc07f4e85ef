/* Stand-in for a shrinker-merged Runnable; kind 13 is mediarouter's transfer timeout (a library internal that the shrinker merged into the app under this name). */
package runnables;

public class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 13) {
            ((router.PendingConnection) target).connect();
        }
    }
}
