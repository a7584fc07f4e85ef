/* Stand-in for Room Migration (a library internal that the shrinker merged into the app under this name). */
package s6;

/**
 * Has no migrate method, unlike Room's Migration, which applies the schema change between its
 * start and end versions.
 */
public class a_2 {
    public int a;
    public int b;
}
