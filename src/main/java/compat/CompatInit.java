/*
 * A single static call that lets AppCompat inflate vector drawables from resources on older
 * platform versions.
 */
package compat;

import androidx.appcompat.app.AppCompatDelegate;

/** The AppCompatDelegate set-up made before super.onCreate (vector drawables from resources). */
public final class CompatInit {
    private CompatInit() {
    }

    public static void init() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
