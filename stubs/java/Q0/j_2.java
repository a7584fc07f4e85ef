/* Stand-in for media3 LoaderErrorThrower (a library internal that the shrinker merged into the app under this name). */
package Q0;

public interface j_2 {
    void b();
}
