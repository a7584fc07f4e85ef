/* Stand-in for Firebase encoders JsonDataEncoderBuilder (a library internal that the shrinker merged into the app under this name). */
package json;

public class EncoderConfig {
    public java.util.Map objectEncoders;
    public java.util.Map valueEncoders;
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
