package config;

import remoteconfig.FirebaseRemoteConfig;
import settings.ConfigSettingsBuilder;

/**
 * Stand-in for the job FirebaseRemoteConfig.setConfigSettingsAsync runs on the config's executor
 * (kind 1: store the settings).
 */
public final class FetchTask implements Runnable {
    public final FirebaseRemoteConfig remoteConfig;
    public final int kind;
    public final ConfigSettingsBuilder settings;

    public FetchTask(FirebaseRemoteConfig remoteConfig, int kind, ConfigSettingsBuilder settings) {
        this.remoteConfig = remoteConfig;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public void run() {
        if (kind == 1) {
            remoteConfig.settings = settings;
        }
    }
}
