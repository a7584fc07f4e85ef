package app.playlist;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import adapters.ChannelListPresenter;
import app.listeners.PlaylistSubmitCallback;
import utils.AppUtils;
import app.ui.ChannelStore;
import channels.ChannelEntry;
import com.zenvero.live.tv.TvPlaylistActivity;

import java.util.ArrayList;

/**
 * Applies the values entered in the edit dialog. Kind 0 expects a PlaylistAdapter and any other
 * kind a PlaylistItemsAdapter.
 */
public final class PlaylistEditCallback implements PlaylistSubmitCallback {

    public final int kind;
    public final RecyclerView.Adapter owner;
    public final String serverUrl;
    public final String playlistName;
    public final String username;
    public final String password;
    public final int position;
    public final ChannelEntry item;

    public PlaylistEditCallback(int position, int kind, ChannelEntry item, RecyclerView.Adapter owner, String serverUrl, String playlistName, String username, String password) {
        this.kind = kind;
        this.owner = owner;
        this.serverUrl = serverUrl;
        this.playlistName = playlistName;
        this.username = username;
        this.password = password;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void submit(String newServerUrl, String newPlaylistName, String newUsername, String newPassword) {
        switch (this.kind) {
            case 0:
                PlaylistAdapter adapter = (PlaylistAdapter) this.owner;
                TvPlaylistActivity activity = adapter.activity;
                String oldServerUrl = this.serverUrl;
                String oldPlaylistName = this.playlistName;
                String oldUsername = this.username;
                String oldPassword = this.password;
                // The old values identify the stored record. The new values replace it.
                AppUtils.updatePlaylist(activity, oldServerUrl, oldPlaylistName, oldUsername, oldPassword, newServerUrl, newPlaylistName, newUsername, newPassword);

                ArrayList playlists = adapter.playlists;
                // The enabled flag is carried over from the old entry. The dialog values don't
                // change it.
                ChannelEntry updatedEntry = new ChannelEntry(newServerUrl, newPlaylistName, newUsername, newPassword, this.item.enabled);
                int position = this.position;
                // Replaces the entry at the position captured when the dialog opened.
                playlists.set(position, updatedEntry);

                // The activity receives a copy. Only the edited row is rebound.
                ArrayList newList = new ArrayList(adapter.playlists);
                ((TvPlaylistActivity) adapter.listener.activity).playlists = newList;
                adapter.notifyItemChanged(position);
                break;
            default:
                ChannelListPresenter itemsAdapter = (ChannelListPresenter) this.owner;
                Context context = itemsAdapter.context;
                String oldServerUrl2 = this.serverUrl;
                String oldPlaylistName2 = this.playlistName;
                String oldUsername2 = this.username;
                String oldPassword2 = this.password;
                AppUtils.updatePlaylist(context, oldServerUrl2, oldPlaylistName2, oldUsername2, oldPassword2, newServerUrl, newPlaylistName, newUsername, newPassword);

                ArrayList items = (ArrayList) itemsAdapter.items;
                ChannelEntry updatedEntry2 = new ChannelEntry(newServerUrl, newPlaylistName, newUsername, newPassword, this.item.enabled);
                int position2 = this.position;
                // Same replacement for the fragment's list. The fragment's channelItems also
                // receives a copy.
                items.set(position2, updatedEntry2);

                ArrayList newList2 = new ArrayList((ArrayList) itemsAdapter.items);
                ((ChannelStore) itemsAdapter.store).fragment.channels = newList2;
                itemsAdapter.notifyItemChanged(position2);
                break;
        }
    }
}
