package app.downloads;

/** Stand-in for Fetch2's Request (the Fetch downloader is not served): a URL and its target file. */
public final class DownloadRequest {
    public final String url;
    public final String file;
    public DownloadPriority priority = DownloadPriority.NORMAL;
    public NetworkType networkType = NetworkType.ALL;

    public DownloadRequest(String url, String file) {
        this.url = url;
        this.file = file;
    }
}
