package net.dralafen;

/**
 * The file types supported by the disk cache
 */
public enum CacheFileType {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String extension;

    CacheFileType(String extension) {
        this.extension = extension;
    }

    /**
     * Returns the extension itself, e.g. ".gz" for GZIP, so the constant can be concatenated
     * straight into a file name.
     */
    @Override
    public final String toString() {
        return extension;
    }
}
