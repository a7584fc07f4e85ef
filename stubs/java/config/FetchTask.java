/*
 * Only kind 1 stores the settings; any other kind does nothing.
 */
package config;

import java.util.concurrent.Callable;

import remoteconfig.FirebaseRemoteConfig;
import settings.ConfigSettingsBuilder;

/**
 * Stand-in for the job FirebaseRemoteConfig.setConfigSettingsAsync runs on the config's executor
 * (kind 1: store the settings).
 */
public final class FetchTask implements Callable<Void> {
    public final FirebaseRemoteConfig remoteConfig;
    public final int kind;
    public final ConfigSettingsBuilder settings;

    public FetchTask(FirebaseRemoteConfig remoteConfig, int kind, ConfigSettingsBuilder settings) {
        this.remoteConfig = remoteConfig;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Void call() {
        if (kind == 1) {
            remoteConfig.settings = settings;
        }
        return null;
    }
}
