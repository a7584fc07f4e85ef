/* Stand-in for a Tasks continuation (a library internal that the shrinker merged into the app under this name). */
package F3;

public class e {
    public e(int kind) {
    }
}
