package app.downloads;

/** Stand-in for Fetch2's NetworkType. */
public enum NetworkType {
    ALL, WIFI_ONLY
}
