/* Stand-in for play-services Codecs (a library internal that the shrinker merged into the app under this name). */
package com.google.android.gms.internal.cast;

public class u_2 {
    /**
     * Writes nothing, whereas play-services writes the binder into the parcel.
     */
    public static void d(android.os.Parcel parcel, Object binder) {
    }
}
