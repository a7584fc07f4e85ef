/* Stand-in for an unidentified library executor (a library internal that the shrinker merged into the app under this name). */
package A6;

public class m_2 {
    public void d(Object task) {
    }
}
