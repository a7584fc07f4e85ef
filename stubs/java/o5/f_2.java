/*
 * Only stores the context in a static field that FirebaseRemoteConfig.setDefaultsAsync reads;
 * unlike FirebaseApp.initializeApp, it returns nothing and reads no options.
 */
package o5;

import android.content.Context;

/**
 * Stand-in for the Firebase app initialisation (FirebaseApp.initializeApp), which is not served:
 * there is no Firebase project here, so it only remembers the application context for the
 * remote-config stand-in.
 */
public final class f_2 {
    public static Context context;

    public static void f(Context appContext) {
        context = appContext;
    }
}
