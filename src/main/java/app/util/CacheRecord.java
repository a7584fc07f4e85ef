package app.util;

/**
 * Only refCount and enabled can change after construction. refCount starts at zero.
 */
public final class CacheRecord {
    public final String name;

    public final String authority;

    public final String query;

    public final String detail;

    public int refCount;

    public boolean enabled;

    public final long timestamp;

    public CacheRecord(String name, String authority, String query, String detail, boolean enabled, long timestamp) {
        this.name = name;
        this.authority = authority;
        this.query = query;
        this.detail = detail;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }
}
