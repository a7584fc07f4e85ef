/* Stand-in for media3 TrackGroupArray (a library internal that the shrinker merged into the app under this name). */
package media;

public class TrackGroupArray {
    public final int length;
    private final formats.TrackFormat[] groups;

    public TrackGroupArray(formats.TrackFormat[] groups) {
        // Keeps the caller's array itself, so later writes to it show through, whereas media3's
        // TrackGroupArray copies its groups into an immutable list.
        this.groups = groups;
        this.length = groups.length;
    }

    public formats.TrackFormat get(int index) {
        return groups[index];
    }
}
