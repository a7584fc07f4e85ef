/*
 * Makes one instance lazily under the lock and gives the same one to every caller; unlike
 * RemoteConfigComponent.get, there is no namespace argument.
 */
package remoteconfig;

/**
 * Stand-in for Firebase Remote Config's component (RemoteConfigComponent): hands out the one
 * FirebaseRemoteConfig of the default app.
 */
public final class RemoteConfigProvider {
    private FirebaseRemoteConfig remoteConfig;

    public synchronized FirebaseRemoteConfig get() {
        if (remoteConfig == null) {
            remoteConfig = new FirebaseRemoteConfig();
        }
        return remoteConfig;
    }
}
