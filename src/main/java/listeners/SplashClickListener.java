/*
 * Runs the splash's offline screen buttons: retry the load, open the system Wi-Fi settings, or
 * wipe the app's data.
 */
package listeners;

import android.app.ActivityManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.zenvero.live.tv.TvSplashActivity;

/** The offline screen's buttons: 0 refresh, 1 Wi-Fi settings, 2 clear the app's data. */
public final class SplashClickListener implements View.OnClickListener {
    public final TvSplashActivity activity;
    public final int kind;

    public SplashClickListener(TvSplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The offline panel is swapped for the loading animation before the fetch
                // restarts, so the retry is visible while it runs.
                activity.binding.lyOffline.setVisibility(View.GONE);
                activity.binding.splashAnimView.setVisibility(View.VISIBLE);
                activity.fetchRemoteConfig();
                break;
            case 1:
                activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            default:
                ((ActivityManager) activity.getSystemService("activity")).clearApplicationUserData();
                break;
        }
    }
}
