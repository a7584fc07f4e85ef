/*
 * Carries the splash screen's two asynchronous results back to TvSplashActivity. The remote config
 * fetch yields the API host, which is saved and then used to request app.json; that request's
 * answer fills appDetail or triggers a retry. Each instance serves one step, and value holds that
 * step's input: the FirebaseRemoteConfig for the fetch, the host string for the response.
 */
package handlers;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.zenvero.live.tv.TvSplashActivity;

import app.util.ProCallback;
import channels.AppDetail;
import remoteconfig.FirebaseRemoteConfig;
import utils.AppUtils;

/**
 * The splash's two answers. Kind 5: remote config fetched; activate it, store its api_host and
 * load app.json from it. Kind 6: the app.json response; parse it into the AppDetail and go on,
 * or retry on a failure.
 */
public final class SplashCallback implements OnCompleteListener<Void>, ProCallback {
    public final TvSplashActivity activity;
    public final int kind;
    public final Object value;

    public SplashCallback(TvSplashActivity activity, int kind, Object value) {
        this.activity = activity;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // The cast only holds for an instance built with the remote config as value; any other
        // value fails here with ClassCastException.
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) value;
        remoteConfig.activate();
        String host = remoteConfig.getString("api_host");
        // The host is saved before the request starts, so it stays stored even if loading app.json
        // later fails; apply writes it in the background.
        AppUtils.getEditor(activity).putString("api_host", host).apply();
        activity.loadAppJson(host);
    }

    @Override
    public void onResponse(String body, boolean success) {
        String host = (String) value;
        // A response that arrives after the splash has started closing is dropped and does not
        // retry or navigate.
        if (activity.isFinishing()) {
            return;
        }
        if (!success) {
            activity.retryLoad(host);
            return;
        }
        // A body that cannot be parsed is handled like a failed request: it is logged and retried
        // against the same host, so showUpdateOrOpenMain only runs once appDetail holds a parsed
        // AppDetail.
        try {
            activity.appDetail = AppDetail.parse(body);
        } catch (Exception e) {
            Log.e("Pro Error", "app.json", e);
            activity.retryLoad(host);
            return;
        }
        activity.showUpdateOrOpenMain();
    }
}
