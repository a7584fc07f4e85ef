/* Stand-in for kotlinx.coroutines CoroutineScope / async builders (a library internal that the shrinker merged into the app under this name). */
package app.coroutines;

public class CoroutineBuilders {
    public static Object createScope(Object dispatcher) {
        return dispatcher;
    }

    /**
     * Never starts the task, unlike kotlinx async, which launches it and returns a Deferred.
     */
    public static Object startAsync(Object scope, Object task) {
        return task;
    }
}
