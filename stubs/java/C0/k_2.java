/* Stand-in for media3 AudioRendererEventListener.EventDispatcher skip-silence runnable (a library internal that the shrinker merged into the app under this name). */
package C0;

public class k_2 implements Runnable {
    public final t4.I0_2 dispatcher;
    public final boolean enabled;

    public k_2(t4.I0_2 dispatcher, boolean enabled) {
        this.dispatcher = dispatcher;
        this.enabled = enabled;
    }

    @Override
    public void run() {
    }
}
