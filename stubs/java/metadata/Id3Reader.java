/* Stand-in for media3 Id3Decoder (a library internal that the shrinker merged into the app under this name). */
package metadata;

public class Id3Reader {
    public Id3Reader(decoding.FrameDecoder predicate) {
    }

    /**
     * Ignores the bytes and returns empty metadata, unlike media3's Id3Decoder, which parses the
     * tag's frames.
     */
    public formats.Metadata decode(int size, byte[] data) {
        return new formats.Metadata();
    }
}
