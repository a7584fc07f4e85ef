/* Stand-in for kotlinx.coroutines DispatchedContinuation (a library internal that the shrinker merged into the app under this name). */
package g7;

public class h {
    public volatile Object reusable;
    public static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater C =
            java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater(h.class, Object.class, "reusable");
}
