/* Stand-in for media3 Loader.LoadErrorAction (a library internal that the shrinker merged into the app under this name). */
package B1;

public class f_2 {
}
