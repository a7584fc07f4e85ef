/* Stand-in for media3 TrackSelectionParameters.Builder (a library internal that the shrinker merged into the app under this name). */
package tracks;

public class TrackParametersBuilder {
    public final java.util.Set overrideTypes = new java.util.HashSet();
    public final java.util.Set disabledTypes = new java.util.HashSet();
    public int ignoredTextFlags;

    public TrackParametersBuilder(TrackParameters parameters) {
        if (parameters != null) {
            overrideTypes.addAll(parameters.overrideTypes);
            disabledTypes.addAll(parameters.disabledTypes);
            ignoredTextFlags = parameters.ignoredTextFlags;
        }
    }

    /**
     * Only drops the type from a set of types, whereas media3's builder removes every track
     * override whose group has that type.
     */
    public void clearOverridesOfType(int type) {
        overrideTypes.remove(type);
    }

    public void setTypeDisabled(int type, boolean disabled) {
        if (disabled) {
            disabledTypes.add(type);
        } else {
            disabledTypes.remove(type);
        }
    }
}
