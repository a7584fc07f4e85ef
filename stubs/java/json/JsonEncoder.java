/* Stand-in for Firebase encoders JsonValueObjectEncoderContext (a library internal that the shrinker merged into the app under this name). */
package json;

public class JsonEncoder {
    public final java.io.Writer writer;

    public JsonEncoder(java.io.Writer writer, java.util.Map objectEncoders, java.util.Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
    }

    /**
     * Ignores the encoder maps, the fallback and the null setting, and writes every value as one
     * quoted string, unlike Firebase's encoder context, which writes objects field by field.
     */
    public void encode(Object value) throws java.io.IOException {
        writer.write(org.json.JSONObject.quote(String.valueOf(value)));
    }

    public void finish() throws java.io.IOException {
        writer.flush();
    }
}
