/*
 * Only holds the PlaylistsFragment passed in, fixed at construction.
 */
package app.ui;

public final class ChannelStore {
    public final PlaylistsFragment fragment;

    public ChannelStore(PlaylistsFragment owner) {
        this.fragment = owner;
    }
}
