package app.downloads;

/** Stand-in for Fetch2's FetchListener (the calls used here); called on the main thread. */
public interface DownloadListener {
    void onProgress(DownloadRequest request, int percent, long downloaded, long total);

    void onCompleted(DownloadRequest request);

    void onError(DownloadRequest request, Exception error);
}
