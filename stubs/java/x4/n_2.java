/* Stand-in for play-services Tasks Task (a library internal that the shrinker merged into the app under this name). */
package x4;

public class n_2 {
    public Object result;

    public Object i() {
        return result;
    }
}
