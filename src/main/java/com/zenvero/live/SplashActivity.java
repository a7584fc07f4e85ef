/*
 * Launches the phone app. It requests app.json from the API host and, on success, parses it into
 * an AppDetail and starts MainActivity with it as the "appDetail" extra. A failed request and a
 * parse failure both end at the error view, whose Retry button runs the same load again.
 */
package com.zenvero.live;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.ProCallback;

import channels.AppDetail;

import compat.CompatInit;

import utils.AppUtils;

/**
 * The phone launcher: loads app.json from the api_host server into an AppDetail and opens
 * MainActivity with it; when loading fails it shows the error view with Retry.
 */
public class SplashActivity extends AppCompatActivity implements ProCallback {
    public View loadingView, errorView;
    public AppDetail appDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // CompatInit.init runs first, before super.onCreate and before any view exists.
        CompatInit.init();
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_splash);
        loadingView = findViewById(ViewIds.splash_anim_view);
        errorView = findViewById(ViewIds.ly_offline);
        findViewById(ViewIds.retry_btn).setOnClickListener(v -> loadAppJson());
        findViewById(ViewIds.mobile_data_btn).setOnClickListener(
                v -> startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)));
        loadAppJson();
    }

    /**
     * Each load first resets the screen to the loading view, so a retry hides any earlier error.
     */
    public final void loadAppJson() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        AppUtils.loadUrl(this, AppUtils.getApiHost(this).concat("app.json"), null, this, false);
    }

    @Override
    public void onResponse(String body, boolean ok) {
        // Answers that arrive after the activity is finishing are dropped, so a late response
        // cannot start a second MainActivity.
        if (isFinishing()) return;
        try {
            if (ok) {
                appDetail = AppDetail.parse(body);
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("appDetail", appDetail);
                startActivity(intent);
                // finish removes the splash screen so Back from MainActivity does not return to
                // it.
                finish();
                return;
            }
        } catch (Exception e) {
            Log.e("Pro Error", "app.json", e);
        }
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
