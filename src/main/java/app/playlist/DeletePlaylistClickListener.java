/*
 * Click handler for a playlist row's delete control. It removes the stored playlist through
 * AppUtils.removePlaylist, using the name, URL and credentials captured at bind time. It then
 * removes the same index from the adapter list, hands the activity a copy, and updates the
 * selection and RecyclerView.
 */
package app.playlist;

import android.view.View;

import utils.AppUtils;
import com.zenvero.live.tv.TvPlaylistActivity;

import java.util.ArrayList;

public final class DeletePlaylistClickListener implements View.OnClickListener {

    public final PlaylistAdapter owner;
    public final String playlistName;
    public final String playlistUrl;
    public final String username;
    public final String password;
    /**
     * Index at bind time; it stays correct only because later rows are rebound after each removal.
     */
    public final int position;

    public DeletePlaylistClickListener(PlaylistAdapter owner, String playlistName, String playlistUrl, String username, String password, int position) {
        this.owner = owner;
        this.playlistName = playlistName;
        this.playlistUrl = playlistUrl;
        this.username = username;
        this.password = password;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PlaylistAdapter adapter = this.owner;
        TvPlaylistActivity activity = adapter.activity;
        String playlistName = this.playlistName;
        String playlistUrl = this.playlistUrl;
        String username = this.username;
        String password = this.password;
        AppUtils.removePlaylist(activity, playlistName, playlistUrl, username, password);

        int removePos = this.position;
        adapter.playlists.remove(removePos);
        // The activity gets a copy, not the adapter's own list object.
        ArrayList newList = new ArrayList(adapter.playlists);
        ((TvPlaylistActivity) adapter.listener.activity).playlists = newList;

        adapter.activeViewHolder = null;

        // This only clamps a selection left past the end: with 3 rows and selection 2, deleting
        // row 2 leaves size 2, so the selection becomes 1.
        adapter.selectedPosition = adapter.selectedPosition >= adapter.playlists.size()
                ? adapter.selectedPosition - 1
                : adapter.selectedPosition;

        adapter.notifyItemRemoved(removePos);
        // Later rows are rebound, so their listeners hold their new index.
        adapter.notifyItemRangeChanged(removePos, adapter.playlists.size() - removePos);
    }
}
