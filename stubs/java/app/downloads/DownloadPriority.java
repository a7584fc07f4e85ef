package app.downloads;

/** Stand-in for Fetch2's Priority. */
public enum DownloadPriority {
    LOW, NORMAL, HIGH
}
