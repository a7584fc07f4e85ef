/* Stand-in for media3 ExtractorInput (a library internal that the shrinker merged into the app under this name). */
package extractor;

public class StreamInput {
    public int peekPosition;

    /**
     * Leaves target and peekPosition unchanged, whereas media3 copies the bytes in and advances
     * the peek position.
     */
    public void peek(byte[] target, int offset, int length, boolean allowEndOfInput) {
    }

    public void advancePeek(int length, boolean allowEndOfInput) {
    }
}
