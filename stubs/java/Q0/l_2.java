/* Stand-in for media3 Loader.Loadable (a library internal that the shrinker merged into the app under this name). */
package Q0;

public interface l_2 {
}
