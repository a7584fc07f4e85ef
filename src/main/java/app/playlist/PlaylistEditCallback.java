/*
 * Applies an edit submitted from the playlist dialog. The stored playlist, identified by the name,
 * URL and credentials captured when the dialog opened, is updated to the new values through
 * AppUtils.updatePlaylist, and the in-memory row is replaced. kind 0 updates a PlaylistAdapter and
 * the activity's list; any other kind updates a PlaylistItemsAdapter and its fragment's channels.
 */
package app.playlist;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import adapters.PlaylistItemsAdapter;
import app.listeners.PlaylistSubmitCallback;
import utils.AppUtils;
import channels.ChannelEntry;
import com.zenvero.live.tv.TvPlaylistActivity;

import java.util.ArrayList;

public final class PlaylistEditCallback implements PlaylistSubmitCallback {

    public final int kind;
    public final RecyclerView.Adapter owner;
    /**
     * These are the values before editing; they locate the record to update, not the new one.
     */
    public final String playlistName;
    public final String playlistUrl;
    public final String username;
    public final String password;
    public final int position;
    public final ChannelEntry item;

    public PlaylistEditCallback(int position, int kind, ChannelEntry item, RecyclerView.Adapter owner, String playlistName, String playlistUrl, String username, String password) {
        this.kind = kind;
        this.owner = owner;
        this.playlistName = playlistName;
        this.playlistUrl = playlistUrl;
        this.username = username;
        this.password = password;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void submit(String newPlaylistName, String newPlaylistUrl, String newUsername, String newPassword) {
        switch (this.kind) {
            case 0:
                PlaylistAdapter adapter = (PlaylistAdapter) this.owner;
                TvPlaylistActivity activity = adapter.activity;
                String oldPlaylistName = this.playlistName;
                String oldPlaylistUrl = this.playlistUrl;
                String oldUsername = this.username;
                String oldPassword = this.password;
                AppUtils.updatePlaylist(activity, oldPlaylistName, oldPlaylistUrl, oldUsername, oldPassword, newPlaylistName, newPlaylistUrl, newUsername, newPassword);

                ArrayList playlists = adapter.playlists;
                // A new entry replaces the old one; only the enabled flag is carried over, since
                // submit receives none.
                ChannelEntry updatedEntry = new ChannelEntry(newPlaylistName, newPlaylistUrl, newUsername, newPassword, this.item.enabled);
                int position = this.position;
                // Position was captured when the row was bound; if the list has shrunk since, set
                // throws IndexOutOfBoundsException.
                playlists.set(position, updatedEntry);

                // The activity receives a copy, not the adapter's list object.
                ArrayList newList = new ArrayList(adapter.playlists);
                ((TvPlaylistActivity) adapter.listener.activity).playlists = newList;
                adapter.notifyItemChanged(position);
                break;
            default:
                PlaylistItemsAdapter itemsAdapter = (PlaylistItemsAdapter) this.owner;
                Context context = itemsAdapter.context;
                String oldPlaylistName2 = this.playlistName;
                String oldPlaylistUrl2 = this.playlistUrl;
                String oldUsername2 = this.username;
                String oldPassword2 = this.password;
                AppUtils.updatePlaylist(context, oldPlaylistName2, oldPlaylistUrl2, oldUsername2, oldPassword2, newPlaylistName, newPlaylistUrl, newUsername, newPassword);

                ArrayList items = (ArrayList) itemsAdapter.items;
                // Same replacement as in kind 0, keeping the enabled flag from the captured item.
                ChannelEntry updatedEntry2 = new ChannelEntry(newPlaylistName, newPlaylistUrl, newUsername, newPassword, this.item.enabled);
                int position2 = this.position;
                items.set(position2, updatedEntry2);

                ArrayList newList2 = new ArrayList(itemsAdapter.items);
                // A copy goes to the fragment, as in the kind 0 branch.
                itemsAdapter.store.fragment.channels = newList2;
                // Only the edited row is rebound; the item count is unchanged.
                itemsAdapter.notifyItemChanged(position2);
                break;
        }
    }
}
