/*
 * Each button gets its own instance, and the downloading one also listens to the download. The
 * Downloader and the isDownloading flag live on the fragment, so a retry reuses the same
 * downloader, and the flag stops a second download while one runs. Both completion and error
 * remove this listener and clear the flag before touching any views.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import app.downloads.DownloadListener;
import app.downloads.DownloadRequest;
import app.downloads.Downloader;
import net.dralafen.CacheHelper;

/**
 * The update screen's buttons: kind 0 leaves the app, kind 1 downloads the update (progress on the
 * screen) and opens the APK with the installer when it is written.
 */
public final class ClickHandler implements View.OnClickListener, DownloadListener {
    public final UpdateFragment fragment;
    public final int kind;

    public ClickHandler(UpdateFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // Finishes the whole activity, not just this fragment.
            fragment.requireActivity().finish();
            return;
        }
        // Taps while a download runs are ignored.
        if (fragment.isDownloading) {
            return;
        }
        fragment.isDownloading = true;
        // Created lazily on the first tap and kept on the fragment for retries.
        if (fragment.downloader == null) {
            fragment.downloader = new Downloader();
        }
        // Registered before startDownload, so callbacks from the start of the download reach it.
        fragment.downloader.addListener(this);
        fragment.startDownload();
    }

    @Override
    public void onProgress(DownloadRequest request, int percent, long downloaded, long total) {
        // A null ui means the screen is gone, and progress is simply dropped.
        if (fragment.ui == null) {
            return;
        }
        ((ProgressBar) fragment.ui.progressBar).setProgress(percent);
        ((TextView) fragment.ui.progressText).setText(percent + "%");
    }

    @Override
    public void onCompleted(DownloadRequest request) {
        // Cleanup happens even when the fragment is detached, so a later tap can start again.
        fragment.downloader.removeListener(this);
        fragment.isDownloading = false;
        if (fragment.getContext() == null) {
            return;
        }
        ((TextView) fragment.ui.subtitleText).setText("Downloaded");
        // Hands the written file to the installer; this is reached only while the fragment still
        // has a context.
        CacheHelper.openApkFile(fragment.requireContext(), new File(request.file));
    }

    @Override
    public void onError(DownloadRequest request, Exception error) {
        // Same cleanup as on completion, then the bar and text are hidden and both buttons shown
        // so the user can retry or dismiss.
        fragment.downloader.removeListener(this);
        fragment.isDownloading = false;
        if (fragment.ui == null) {
            return;
        }
        ((TextView) fragment.ui.subtitleText).setText("Download failed");
        ((ProgressBar) fragment.ui.progressBar).setVisibility(View.GONE);
        ((TextView) fragment.ui.progressText).setVisibility(View.GONE);
        ((Button) fragment.ui.updateButton).setVisibility(View.VISIBLE);
        ((Button) fragment.ui.laterButton).setVisibility(View.VISIBLE);
    }
}
