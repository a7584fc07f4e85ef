/*
 * Runs the TV playlist screen's header buttons, with kind choosing between back and the add menu.
 * The add menu either opens PlaylistDialog with this listener as its callback or launches the
 * document picker through activity.filePickerLauncher. When the dialog returns through submit, the
 * playlist is saved first and then passed on to activity.exportListener.
 */
package listeners;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.zenvero.live.tv.TvPlaylistActivity;

import app.dialogs.PlaylistDialog;
import app.listeners.PlaylistSubmitCallback;
import app.resources.MenuIds;
import app.resources.ViewIds;
import utils.AppUtils;

/**
 * The TV playlist screen's header buttons. Kind 0: back. Kind 1: add, a menu (menu_playlist) of a
 * URL playlist, an IPTV (Xtream) playlist, or an M3U file; the dialogs hand their values back to
 * this listener's submit, which stores the playlist and adds its row.
 */
public final class PlaylistClickListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener,
        PlaylistSubmitCallback {
    public final TvPlaylistActivity activity;
    public final int kind;

    public PlaylistClickListener(TvPlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.handleBack();
            return;
        }
        // The popup is anchored to the add button, and this listener receives the picked item.
        PopupMenu popup = new PopupMenu(activity, activity.binding.addPlaylistButton);
        popup.getMenuInflater().inflate(MenuIds.menu_playlist, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // URL and IPTV playlists share one dialog; the boolean is true only for iptv, which makes
        // the dialog an Xtream playlist form. The null values leave the fields empty.
        if (id == ViewIds.add_playlist_from_url || id == ViewIds.iptv) {
            PlaylistDialog.show(activity, "Enter Playlist Details", "Add", null, null, null, null,
                    id == ViewIds.iptv, this, null);
        } else {
            // Any id other than the two dialog items opens the document picker.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/vnd.apple.mpegurl", "audio/x-mpegurl"});
            activity.filePickerLauncher.launch(intent);
        }
        return true;
    }

    @Override
    public void submit(String title, String url, String username, String password) {
        // The playlist is stored before exportListener runs, so the row it adds belongs to an
        // already saved playlist.
        AppUtils.savePlaylist(activity, title, url, username, password);
        activity.exportListener.submit(title, url, username, password);
    }
}
