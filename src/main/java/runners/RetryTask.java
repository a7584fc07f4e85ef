/*
 * Restarts the splash's remote config fetch, the first step of its load chain.
 */
package runners;

import com.zenvero.live.tv.TvSplashActivity;

/** Posted while there is no network: kind 18 tries the splash's load again. */
public final class RetryTask implements Runnable {
    public final int kind;
    public final TvSplashActivity activity;

    public RetryTask(int kind, TvSplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The retry is skipped once the splash is finishing, so a delayed post cannot start a load
        // for a closed screen.
        if (!activity.isFinishing()) {
            activity.fetchRemoteConfig();
        }
    }
}
