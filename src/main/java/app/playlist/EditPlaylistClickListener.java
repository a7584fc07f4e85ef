/*
 * Opens the playlist edit dialog for a row, prefilled with the captured name, URL, credentials and
 * enabled flag, and wires in a PlaylistEditCallback that applies the result. kind picks the owner
 * type: 0 means a PlaylistAdapter and no removal option, and any other value means a
 * PlaylistItemsAdapter with a RemovalRequest for the dialog.
 */
package app.playlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.PlaylistDialog;
import adapters.PlaylistItemsAdapter;
import app.util.RemovalRequest;
import channels.ChannelEntry;

public final class EditPlaylistClickListener implements View.OnClickListener {
    /**
     * Must match the owner's class, since each branch casts owner and a mismatch throws
     * ClassCastException.
     */
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final int position;
    public final String playlistName;
    public final String playlistUrl;
    public final String username;
    public final String password;
    /**
     * Only its enabled flag is read here; the entry itself is passed on to the callback.
     */
    public final ChannelEntry item;

    public EditPlaylistClickListener(int position, int kind, ChannelEntry entry, RecyclerView.Adapter owner, String playlistName, String playlistUrl, String username, String password) {
        this.kind = kind;
        this.owner = owner;
        this.item = entry;
        this.playlistName = playlistName;
        this.playlistUrl = playlistUrl;
        this.username = username;
        this.password = password;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PlaylistAdapter adapter = (PlaylistAdapter) this.owner;
                boolean enabled = this.item.enabled;
                int actualPos = this.position;
                String playlistName = this.playlistName;
                String playlistUrl = this.playlistUrl;
                String username = this.username;
                String password = this.password;
                // Kind 0 is passed on, so the callback takes the same PlaylistAdapter branch.
                PlaylistEditCallback listener = new PlaylistEditCallback(actualPos, 0, this.item, adapter, playlistName, playlistUrl, username, password);
                PlaylistDialog.show(adapter.activity, "Edit Playlist", "Update",
                        playlistName, playlistUrl, username, password, enabled, listener, null);

                break;
            default:
                PlaylistItemsAdapter itemsAdapter = (PlaylistItemsAdapter) this.owner;
                boolean enabled2 = this.item.enabled;
                String playlistName2 = this.playlistName;
                String playlistUrl2 = this.playlistUrl;
                String username2 = this.username;
                String password2 = this.password;
                int actualPos2 = this.position;
                // Kind is normalised to 1 here, so the callback's non-zero branch handles it
                // whatever value this listener had.
                PlaylistEditCallback listener2 = new PlaylistEditCallback(actualPos2, 1, this.item, itemsAdapter, playlistName2, playlistUrl2, username2, password2);
                // Only this branch builds a removal request; kind 0 passes null, so that dialog
                // gets none.
                RemovalRequest removal = new RemovalRequest(itemsAdapter, actualPos2, this.item);
                PlaylistDialog.show(itemsAdapter.context, "Edit Playlist Details", "Update",
                        playlistName2, playlistUrl2, username2, password2, enabled2, listener2, removal);
                break;
        }
    }
}
