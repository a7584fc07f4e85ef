/*
 * Carries what a delete needs in one object: the adapter, the row position and the entry. The
 * adapter is typed as Object, so the receiver must cast it.
 */
package app.util;

import channels.ChannelEntry;

/**
 * The playlist the phone edit dialog may delete: its adapter, row and entry (DialogActionListener
 * kind 0).
 */
public final class RemovalRequest {
    public final Object presenter;
    public final int position;
    public final ChannelEntry entry;

    public RemovalRequest(Object presenter, int position, ChannelEntry entry) {
        this.presenter = presenter;
        this.position = position;
        this.entry = entry;
    }
}
