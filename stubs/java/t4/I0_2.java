/* Stand-in for media3 AudioRendererEventListener.EventDispatcher (a library internal that the shrinker merged into the app under this name). */
package t4;

public class I0_2 {
    public Object w;
}
