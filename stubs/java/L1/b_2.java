/* Stand-in for a direct executor (a library internal that the shrinker merged into the app under this name). */
package L1;

public class b_2 {
    public b_2(int kind) {
    }
}
