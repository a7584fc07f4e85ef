/* Stand-in for media3 AudioRendererEventListener.EventDispatcher skip-silence runnable (a library internal that the shrinker merged into the app under this name). */
package app.platform;

public class EventRunnable implements Runnable {
    public final dispatch.EventDispatcher dispatcher;
    public final boolean enabled;

    public EventRunnable(dispatch.EventDispatcher dispatcher, boolean enabled) {
        this.dispatcher = dispatcher;
        this.enabled = enabled;
    }

    /**
     * Does nothing, whereas media3 calls the listener's onSkipSilenceEnabledChanged here.
     */
    @Override
    public void run() {
    }
}
