/*
 * One object answers four PlaylistsFragment callbacks. A swipe refresh calls startLoading. A
 * popup-menu pick either opens PlaylistDialog, passing a fresh PlaylistActions so that the
 * dialog's submit comes back here, or launches the fragment's file picker. The picker result is
 * checked for an M3U or M3U8 name or MIME type, read into one string, and passed with the file
 * name to addM3uPlaylist. A submitted dialog saves the playlist through AppUtils, then forwards
 * the same four values to the fragment's submitCallback.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.MenuItem;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.PopupMenu;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import utils.AppUtils;
import app.dialogs.PlaylistDialog;
import app.listeners.PlaylistSubmitCallback;
import app.resources.ViewIds;

public final class PlaylistActions implements ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener, PopupMenu.OnMenuItemClickListener, PlaylistSubmitCallback {
    public final PlaylistsFragment fragment;

    public PlaylistActions(PlaylistsFragment playlistsFragment) {
        this.fragment = playlistsFragment;
    }

    @Override
    public void onRefresh() {
        fragment.startLoading();
    }

    /**
     * A code other than Activity.RESULT_OK, or a missing intent, ends in the "No file selected"
     * toast.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        PlaylistsFragment playlistsFragment = this.fragment;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                Uri uri = intent.getData();
                // With RESULT_OK and an intent but no data URI, the method returns without any
                // toast.
                if (uri != null) {
                    String mimeType = playlistsFragment.requireActivity().getContentResolver().getType(uri);

                    // Get the file name
                    String fileName = null;
                    // For content URIs the display name from the provider's first row is
                    // preferred; the cursor is closed in finally even if reading fails.
                    if (uri.getScheme().equals("content")) {
                        Cursor cursor = playlistsFragment.requireActivity().getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                                    if (nameIndex >= 0) {
                                        fileName = cursor.getString(nameIndex);
                                    }
                                }
                            } finally {
                                cursor.close();
                            }
                        }
                    }
                    // Fallback for other schemes or a missing name is the last path segment, so
                    // "/storage/lists/sports.m3u" gives "sports.m3u".
                    if (fileName == null) {
                        fileName = uri.getPath();
                        int cut = fileName.lastIndexOf('/');
                        if (cut != -1) {
                            fileName = fileName.substring(cut + 1);
                        }
                    }

                    // Check if it's a M3U8 or M3U file
                    boolean m3uExtension = fileName != null && (fileName.endsWith(".m3u8") || fileName.endsWith(".m3u"));
                    boolean m3uMimeType = mimeType != null && (mimeType.equals("application/vnd.apple.mpegurl") || mimeType.equals("audio/x-mpegurl"));

                    // Either test is enough. The extension test is case-sensitive, so "LIST.M3U"
                    // passes only if the MIME type matches.
                    if (m3uExtension || m3uMimeType) {
                        try {
                            InputStream inputStream = playlistsFragment.requireActivity().getContentResolver().openInputStream(uri);
                            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
                                StringBuilder contentBuilder = new StringBuilder();
                                String line;
                                // readLine drops each line ending and one "\n" is added back, so a
                                // line ending in CR LF is stored ending in LF, and the last line
                                // gains a newline even if the file had none.
                                while ((line = bufferedReader.readLine()) != null) {
                                    contentBuilder.append(line).append("\n");
                                }

                                // Called only after the whole file has been read, with the
                                // resolved file name rather than the URI.
                                playlistsFragment.addM3uPlaylist(fileName, contentBuilder.toString());
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException e) {
                            // Read failures are reported to the user in a toast instead of
                            // propagating.
                            Toast.makeText(playlistsFragment.getContext(), "Error reading file: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(playlistsFragment.getContext(), "Selected file is not an M3U8 or M3U file", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
        Toast.makeText(playlistsFragment.getContext(), "No file selected", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        PlaylistsFragment playlistsFragment = this.fragment;

        int itemId = menuItem.getItemId();
        // Both dialog items open the same dialog and differ only in the boolean passed: false for
        // add_playlist_from_url and true for iptv.
        if (itemId == ViewIds.add_playlist_from_url) {
            PlaylistActions playlistActions = new PlaylistActions(playlistsFragment);
            PlaylistDialog.show(playlistsFragment.getContext(), "Enter Playlist Details", "Add", null, null, null, null, false, playlistActions, null);
        } else if (itemId == ViewIds.iptv) {
            PlaylistActions playlistActions = new PlaylistActions(playlistsFragment);
            PlaylistDialog.show(playlistsFragment.getContext(), "Enter Playlist Details", "Add", null, null, null, null, true, playlistActions, null);
        } else {
            // Launch the file picker to select a M3U/M3U8 file
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            // The wildcard type plus EXTRA_MIME_TYPES limits the picker to the two playlist types;
            // onActivityResult still checks the name and type itself.
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            String[] mimeTypes = {"application/vnd.apple.mpegurl", "audio/x-mpegurl"}; // M3U and M3U8 MIME types
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            playlistsFragment.launcher.launch(intent);
        }
        // Every item counts as handled, including unlisted ids, which fall through to the file
        // picker.
        return true;
    }

    @Override
    public void submit(String name, String url, String username, String password) {
        PlaylistsFragment playlistsFragment = this.fragment;
        // The playlist is saved before the fragment's callback hears of it.
        AppUtils.savePlaylist(playlistsFragment.getContext(), name, url, username, password);
        playlistsFragment.submitCallback.submit(name, url, username, password);
    }
}
