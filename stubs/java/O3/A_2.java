/* Stand-in for Cast framework CastSession join callback holder (a library internal that the shrinker merged into the app under this name). */
package O3;

public class A_2 {
    public Object f;
}
