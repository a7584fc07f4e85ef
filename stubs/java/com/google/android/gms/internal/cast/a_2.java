/* Stand-in for play-services BaseStub proxy (a library internal that the shrinker merged into the app under this name). */
package com.google.android.gms.internal.cast;

public class a_2 {
    public android.os.Parcel T() {
        return android.os.Parcel.obtain();
    }

    /**
     * Only recycles the parcel, unlike the play-services proxy, which first sends it to the binder
     * through transact.
     */
    public void a1(android.os.Parcel parcel, int code) {
        parcel.recycle();
    }
}
