/*
 * Routes a click on a player controller button to StreamPlayerActivity by the kind fixed at
 * construction: kinds 0 to 5 call finish, togglePlay, toggleMute, toggleLock or showTracks. Every
 * other kind enters picture-in-picture using the call the running Android version offers.
 * onCreatePlayer creates one listener per button with these kinds.
 */
package com.zenvero.live;

import android.app.PictureInPictureParams;
import android.os.Build;
import android.view.View;

/**
 * The player controller's buttons, chosen by kind: 0 back, 1 play, 2 pause, 3 mute, 4 lock,
 * 5 tracks, 6 picture-in-picture.
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final int kind;
    public final StreamPlayerActivity activity;

    public PlayerClickListener(int kind, StreamPlayerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // finish leads to onDestroy, which releases the player.
                activity.finish();
                break;
            case 1:
                // Kinds 1 and 2 call the same method with opposite flags, so each button only
                // plays or only pauses and never toggles.
                activity.togglePlay(true);
                break;
            case 2:
                activity.togglePlay(false);
                break;
            case 3:
                activity.toggleMute();
                break;
            case 4:
                activity.toggleLock();
                break;
            case 5:
                activity.showTracks();
                break;
            // Kind 6 and any unknown kind land here.
            default:
                // API 26 and later use the params form, API 24 and 25 the no-argument form, and
                // older versions do nothing on this button.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    activity.enterPictureInPictureMode();
                }
                break;
        }
    }
}
