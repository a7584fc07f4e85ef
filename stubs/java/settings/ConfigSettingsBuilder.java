/*
 * The interval is a public millisecond field with no check, unlike Firebase's
 * setMinimumFetchIntervalInSeconds, which rejects negative values.
 */
package settings;

/**
 * Stand-in for FirebaseRemoteConfigSettings and its Builder (not served): the builder (kind 2)
 * holds the minimum fetch interval; the copy constructor builds the settings from it.
 */
public final class ConfigSettingsBuilder {
    public final int kind;
    public long minimumFetchIntervalMillis = 12 * 60 * 60 * 1000L;

    public ConfigSettingsBuilder(int kind) {
        this.kind = kind;
    }

    public ConfigSettingsBuilder(ConfigSettingsBuilder builder) {
        this.kind = 0;
        this.minimumFetchIntervalMillis = builder.minimumFetchIntervalMillis;
    }
}
