/*
 * Serves the TV playlist screen in two ways. Pull-to-refresh reloads the stored playlists, and the
 * document picker's result is checked as an M3U playlist before being read in full and passed to
 * TvPlaylistActivity.saveToFile under its display name. Each failure, such as no file, the wrong
 * type or a read error, ends in a short toast with nothing saved.
 */
package listeners;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvero.live.tv.TvPlaylistActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The TV playlist screen's pull-to-refresh (reloads the stored playlists) and file-picker result:
 * an .m3u/.m3u8 file (or one of the M3U MIME types) is read and saved with saveToFile, the same
 * checks as the phone's PlaylistActions.
 */
public final class PlaylistCallback implements ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    public final TvPlaylistActivity activity;

    public PlaylistCallback(TvPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPlaylists();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled picker or a result with no intent or no URI is reported as no file selected.
        Uri uri = result.getResultCode() == Activity.RESULT_OK && result.getData() != null ? result.getData().getData() : null;
        if (uri == null) {
            Toast.makeText(activity, "No file selected", Toast.LENGTH_SHORT).show();
            return;
        }
        String mimeType = activity.getContentResolver().getType(uri);
        String fileName = null;
        // Only content URIs are queried for a display name; other schemes fall back to the last
        // path segment below.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    // moveToFirst is checked because the cursor can be empty, and the column index
                    // because a provider need not offer DISPLAY_NAME.
                    if (cursor.moveToFirst() && nameIndex >= 0) fileName = cursor.getString(nameIndex);
                } finally {
                    cursor.close();
                }
            }
        }
        if (fileName == null) fileName = uri.getLastPathSegment();
        // The name check is case-sensitive, so "a.M3U" passes only if its MIME type matches. A
        // file such as "list.txt" reported as audio/x-mpegurl is accepted.
        boolean m3uName = fileName != null && (fileName.endsWith(".m3u8") || fileName.endsWith(".m3u"));
        boolean m3uType = "application/vnd.apple.mpegurl".equals(mimeType) || "audio/x-mpegurl".equals(mimeType);
        if (!m3uName && !m3uType) {
            Toast.makeText(activity, "Selected file is not an M3U8 or M3U file", Toast.LENGTH_SHORT).show();
            return;
        }
        // try-with-resources closes the reader and the stream even when reading fails.
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) content.append(line).append("\n");
            activity.saveToFile(fileName, content.toString());
        } catch (IOException e) {
            Toast.makeText(activity, "Error reading file: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
