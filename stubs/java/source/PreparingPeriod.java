/* Stand-in for media3 MergingMediaPeriod (a library internal that the shrinker merged into the app under this name). */
package source;

public class PreparingPeriod {
    public interface Callback {
        void onPrepared(PreparingPeriod period);

        void onContinueLoadingRequested(PreparingPeriod period);
    }

    public int pendingPrepareCount;
    public ChunkStream[] streams;
    public media.TrackGroupArray trackGroups;
    public Callback callback;
}
