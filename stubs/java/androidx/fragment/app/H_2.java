/* Stand-in for the coroutine-to-ListenableFuture adapter (asListenableFuture) (a library internal that the shrinker merged into the app under this name). */
package androidx.fragment.app;

public class H_2 {
    public static app.futures.AsyncResult b(Object deferred) {
        return new app.futures.AsyncResult(deferred);
    }
}
