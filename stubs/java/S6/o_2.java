/* Stand-in for kotlin Reflection.renderLambdaToString (a library internal that the shrinker merged into the app under this name). */
package S6;

public class o_2 {
    /**
     * Gives the lambda's class name, whereas Kotlin renders the lambda's function type.
     */
    public static String a(Object lambda) {
        return lambda.getClass().getName();
    }
}
