/* Stand-in for the ListenableFuture the measurement adapter returns (a library internal that the shrinker merged into the app under this name). */
package app.futures;

public class AsyncResult {
    public final Object deferred;

    public AsyncResult(Object deferred) {
        this.deferred = deferred;
    }
}
