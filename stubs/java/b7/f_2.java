/* Stand-in for kotlinx.coroutines CancellableContinuationImpl (a library internal that the shrinker merged into the app under this name). */
package b7;

public class f_2 {
    public void s() {
    }
}
