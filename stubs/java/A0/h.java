/* Stand-in for R8-outlined string concatenation (a library internal that the shrinker merged into the app under this name). */
package A0;

public class h {
    public static String o(String a, String b, String c) {
        return a + b + c;
    }
}
