/* Stand-in for media3 Metadata (a library internal that the shrinker merged into the app under this name). */
package formats;

public class Metadata {
}
