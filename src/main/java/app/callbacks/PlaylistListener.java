/*
 * Carries a kind number and the activity reference to the code that acts on playlist rows.
 */
package app.callbacks;

/**
 * Handed to PlaylistAdapter by TvPlaylistActivity (kind 12); the row listeners reach the activity
 * through it.
 */
public final class PlaylistListener {
    public final int kind;
    public final Object activity;

    public PlaylistListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
