/* Stand-in for media3 ExoPlayer (its track-selection parameters) (a library internal that the shrinker merged into the app under this name). */
package player;

public class PlayerEngine {
    public tracks.TrackParameters trackParameters;

    public tracks.TrackParameters getTrackParameters() {
        return trackParameters;
    }

    /**
     * Only stores the parameters, so the getter gives null until this is called, whereas ExoPlayer
     * also reselects tracks and notifies its listeners.
     */
    public void setTrackParameters(tracks.TrackParameters parameters) {
        trackParameters = parameters;
    }
}
