/* Stand-in for media3 AudioRendererEventListener.EventDispatcher event runnable (a library internal that the shrinker merged into the app under this name). */
package platform;

public class DispatchRunnable implements Runnable {
    public final Object[] args;

    public DispatchRunnable(Object... args) {
        this.args = args;
    }

    /**
     * Runs nothing and only keeps the arguments, whereas media3's event dispatcher calls the
     * listener with them.
     */
    @Override
    public void run() {
    }
}
