package app.downloads;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.tasks.Dispatcher;

/**
 * Stand-in for Fetch2's FetchImpl (not served): its lock, the dispatcher its jobs run on, and the
 * download itself, a plain HTTP GET written to the request's file, whose progress, completion or
 * error go to the listeners on the main thread.
 */
public final class DownloadManager {
    public final Object lock = new Object();
    public final Dispatcher dispatcher = new Dispatcher();
    public final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Runs on the dispatcher's thread. */
    public void download(DownloadRequest request) {
        // Never reads the request's priority or network type, whereas Fetch orders its queue by
        // priority and holds WIFI_ONLY requests until Wi-Fi is on.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new java.io.IOException("HTTP " + code + " for " + request.url);
            }
            long total = connection.getContentLengthLong();
            File file = new File(request.file);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        progress(request, percent, done, total);
                    }
                }
            }
            if (lastPercent != 100) {
                progress(request, 100, done, total > 0 ? total : done);
            }
            mainHandler.post(() -> {
                for (DownloadListener listener : listeners) {
                    listener.onCompleted(request);
                }
            });
        } catch (Exception e) {
            mainHandler.post(() -> {
                for (DownloadListener listener : listeners) {
                    listener.onError(request, e);
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void progress(DownloadRequest request, int percent, long done, long total) {
        mainHandler.post(() -> {
            for (DownloadListener listener : listeners) {
                listener.onProgress(request, percent, done, total);
            }
        });
    }
}
