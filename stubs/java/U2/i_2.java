/* Stand-in for an unidentified library object (a library internal that the shrinker merged into the app under this name). */
package U2;

public class i_2 {
    public i_2(V3.i_2 x, S4.g_2 y) {
    }
}
