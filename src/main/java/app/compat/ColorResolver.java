/*
 * Static helper that passes a colour resource id straight to ContextCompat.getColor.
 */
package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour lookup by resource id, as ContextCompat.getColor.
 */
public final class ColorResolver {
    /**
     * Private constructor, so only the static method can be used.
     */
    private ColorResolver() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
