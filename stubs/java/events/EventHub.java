/* Stand-in for a library event hub (a library internal that the shrinker merged into the app under this name). */
package events;

public class EventHub {
    public final java.util.List pendingEvents = new java.util.ArrayList();
    public final java.util.concurrent.CopyOnWriteArrayList subscribers = new java.util.concurrent.CopyOnWriteArrayList();
}
