/* Stand-in for media3 Player (a library internal that the shrinker merged into the app under this name). */
package media;

public interface PlayerApi {
}
