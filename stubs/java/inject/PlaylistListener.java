/* Stand-in for a library provider of the application context (a library internal that the shrinker merged into the app under this name). */
package inject;

public class PlaylistListener {
    public Object value;
}
