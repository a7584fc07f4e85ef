/*
 * Turns Base64 text back into its UTF-8 string; stream entries are decoded exactly like channel
 * entries.
 */
package payload;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Channel and stream entries travel as Base64 of their JSON text. A value that is not valid
 * Base64 throws IllegalArgumentException.
 */
public final class PayloadDecoder {
    private PayloadDecoder() {
    }

    public static String decodeChannelEntry(String encoded) {
        // Base64.DEFAULT tolerates line breaks and padding in the input.
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String decodeStreamEntry(String encoded) {
        return decodeChannelEntry(encoded);
    }
}
