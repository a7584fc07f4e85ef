package firebase;

import remoteconfig.RemoteConfigProvider;

/**
 * Stand-in for com.google.firebase.FirebaseApp (not served; there is no Firebase project here):
 * the default app, whose components are looked up by class. Only the remote-config component
 * exists.
 */
public final class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();
    private final RemoteConfigProvider remoteConfigProvider = new RemoteConfigProvider();

    public static FirebaseApp getInstance() {
        return INSTANCE;
    }

    public Object get(Class<?> component) {
        return component == RemoteConfigProvider.class ? remoteConfigProvider : null;
    }
}
