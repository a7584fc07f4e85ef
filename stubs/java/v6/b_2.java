/* Stand-in for an unidentified library hand-off task (a library internal that the shrinker merged into the app under this name). */
package v6;

public class b_2 {
    public b_2(A2.a_2 host, int kind, N2.a_2 task) {
    }
}
