/* Stand-in for kotlinx.coroutines Dispatchers (a library internal that the shrinker merged into the app under this name). */
package app.coroutines;

public class CoroutineDispatchers {
    public static final Object defaultDispatcher = new Object();
}
