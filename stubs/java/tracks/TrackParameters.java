/* Stand-in for media3 TrackSelectionParameters (a library internal that the shrinker merged into the app under this name). */
package tracks;

public class TrackParameters {
    public final java.util.Set overrideTypes;
    public final java.util.Set disabledTypes;
    public final int ignoredTextFlags;

    /**
     * Copies into fresh HashSets that callers can still change, whereas media3's parameters hold
     * immutable sets.
     */
    public TrackParameters(TrackParametersBuilder builder) {
        overrideTypes = new java.util.HashSet(builder.overrideTypes);
        disabledTypes = new java.util.HashSet(builder.disabledTypes);
        ignoredTextFlags = builder.ignoredTextFlags;
    }
}
