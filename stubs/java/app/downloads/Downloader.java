package app.downloads;

/**
 * Stand-in for Fetch2's Fetch client (the Fetch downloader is not served): it holds the download
 * manager that enqueued requests go to, and the listeners that hear of their progress.
 */
public final class Downloader {
    public final DownloadManager downloadManager = new DownloadManager();

    public Downloader addListener(DownloadListener listener) {
        downloadManager.listeners.add(listener);
        return this;
    }

    public Downloader removeListener(DownloadListener listener) {
        downloadManager.listeners.remove(listener);
        return this;
    }
}
