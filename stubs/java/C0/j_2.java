/* Stand-in for media3 AudioRendererEventListener.EventDispatcher event runnable (a library internal that the shrinker merged into the app under this name). */
package C0;

public class j_2 implements Runnable {
    public final Object[] args;

    public j_2(Object... args) {
        this.args = args;
    }

    @Override
    public void run() {
    }
}
