/* Stand-in for media3 HlsSampleStreamWrapper (a library internal that the shrinker merged into the app under this name). */
package source;

public class ChunkStream {
    public media.TrackGroupArray trackGroups = new media.TrackGroupArray(new formats.TrackFormat[0]);

    /**
     * Checks nothing, unlike media3's HlsSampleStreamWrapper, which throws when it is not yet
     * prepared.
     */
    public void assertPrepared() {
    }
}
