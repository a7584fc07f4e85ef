/* Stand-in for an unidentified library provider holder (a library internal that the shrinker merged into the app under this name). */
package A1;

public class E_2 {
    public Object x;
    public Object y;
}
