/* Stand-in for an unidentified library executor host (a library internal that the shrinker merged into the app under this name). */
package A2;

public class a_2 {
    public final Object f = new Object();
    public Object a;
}
