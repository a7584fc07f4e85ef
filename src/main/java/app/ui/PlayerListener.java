/*
 * Listens to the promo player. An ended state or any playback error calls closeAd. The first time
 * playback starts, the listener posts itself on the fragment's handler and then counts
 * backLockSeconds down once a second.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

/**
 * The promo player's listener (kind 0): the end of the video or an error closes the promo; while
 * it plays, a countdown of one step a second lowers backLockSeconds, and at 0 Back may close it.
 */
public final class PlayerListener implements Player.Listener, Runnable {
    public final int kind;
    public final AdFragment fragment;
    /**
     * Set once and never cleared here, so pausing and resuming never starts a second countdown
     * chain.
     */
    public boolean counting;

    public PlayerListener(int kind, AdFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) fragment.closeAd();
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        fragment.closeAd();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying && !counting && fragment.handler != null) {
            counting = true;
            fragment.handler.postDelayed(this, 1000);
        }
    }

    /** One second of the countdown. */
    @Override
    public void run() {
        if (fragment.backLockSeconds > 0) fragment.backLockSeconds--;
        // Reposts only while seconds remain: from 3 it runs three times (3→2, 2→1, 1→0) and then
        // stops.
        if (fragment.backLockSeconds > 0 && fragment.handler != null) fragment.handler.postDelayed(this, 1000);
    }
}
