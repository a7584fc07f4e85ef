/* Stand-in for media3 AudioRendererEventListener.EventDispatcher (a library internal that the shrinker merged into the app under this name). */
package dispatch;

public class EventDispatcher {
    public Object handler;
}
