/* Stand-in for an unidentified library task (a library internal that the shrinker merged into the app under this name). */
package N2;

public class a_2 {
    public final int kind;
    public final H2.c_2 request;

    public a_2(int kind, H2.c_2 request) {
        this.kind = kind;
        this.request = request;
    }
}
