/*
 * Returns null when the extra is missing. The two-argument getParcelableExtra exists only from API
 * 33, so callers must be running on 33 or later.
 */
package compat;

import android.content.Intent;

import channels.AppDetail;

/** Reads the AppDetail that the splash passes as extra "appDetail" (the typed form of API 33+). */
public final class IntentExtras {
    private IntentExtras() {
    }

    public static AppDetail getAppDetail(Intent intent) {
        return intent.getParcelableExtra("appDetail", AppDetail.class);
    }
}
