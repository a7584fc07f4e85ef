/* Stand-in for media3 MediaPeriod (a library internal that the shrinker merged into the app under this name). */
package media;

/**
 * Empty class here, whereas media3's MediaPeriod is an interface with prepare, selectTracks and
 * loading methods.
 */
public class MediaPeriod {
}
