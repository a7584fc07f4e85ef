/* Stand-in for media3 Id3Decoder.FramePredicate (a library internal that the shrinker merged into the app under this name). */
package decoding;

public class FrameDecoder {
}
