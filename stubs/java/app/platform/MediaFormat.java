/* Stand-in for media3 AudioSink.AudioTrackConfig (a library internal that the shrinker merged into the app under this name). */
package app.platform;

public class MediaFormat {
}
