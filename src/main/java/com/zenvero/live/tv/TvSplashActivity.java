/*
 * Runs the launch sequence: binds the splash views, reads this app's version code, resets the
 * "player_called" preference to 0, wires the refresh, Wi-Fi settings and clear-data buttons, and
 * starts loading configuration. Without a network, fetchRemoteConfig and loadAppJson both post a
 * RetryTask to run 500 ms later and return. With a network, a Firebase Remote Config fetch runs
 * when forced or when the saved API host holds the error marker written by retryLoad; otherwise
 * app.json is loaded from the saved host. Results are handed to SplashCallback. retryLoad steps
 * through fallbacks on each call, and showUpdateOrOpenMain compares the fetched latest version
 * with versionCode to show UpdateFragment or open TvActivity.
 */
package com.zenvero.live.tv;

import runners.RetryTask;

import handlers.SplashCallback;

import androidx.core.content.ContextCompat;

import bindings.ActivityTvSplashBinding;

import listeners.SplashClickListener;

import utils.AppUtils;

import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import config.FetchTask;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvero.live.app.ProApplication;
import com.google.android.material.button.MaterialButton;

import remoteconfig.FirebaseRemoteConfig;
import remoteconfig.RemoteConfigProvider;

import com.google.android.gms.tasks.Tasks;

import firebase.FirebaseApp;

import settings.ConfigSettingsBuilder;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import resources.XmlIds;

import app.ui.UpdateFragment;

import channels.AppDetail;

import compat.CompatInit;

import androidx.viewbinding.ViewBindings;

public class TvSplashActivity extends FragmentActivity {
    public UpdateFragment updateFragment;
    public ActivityTvSplashBinding binding;
    public AppDetail appDetail;
    /**
     * versionCode stays 0 when the package lookup fails; retryCount counts retryLoad calls and
     * picks its next step.
     */
    public int versionCode, retryCount = 0;
    /**
     * Set only by the first retryLoad call; once true, fetchRemoteConfig always takes the
     * remote-config path.
     */
    public boolean forceRemoteConfig;
    public static final int NO_FLAG = 0;
    public ProApplication app;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        CompatInit.init();
        super.onCreate(savedInstanceState);
        
        View root = getLayoutInflater().inflate(LayoutIds.activity_tv_splash, null, false);
        int id;
        // Every required child view must exist; the first missing one is reported after this block.
        bind:
        {
            id = ViewIds.clear_data_btn;
            MaterialButton clearDataButton = ViewBindings.findChildViewById(root, id);
            if (clearDataButton == null) break bind;
            id = ViewIds.icon_card;
            if ((CardView) ViewBindings.findChildViewById(root, id) == null) break bind;
            id = ViewIds.loading_layout;
            RelativeLayout loadingLayout = ViewBindings.findChildViewById(root, id);
            if (loadingLayout == null) break bind;
            id = ViewIds.ly_offline;
            LinearLayout lyOffline = ViewBindings.findChildViewById(root, id);
            if (lyOffline == null) break bind;
            id = ViewIds.refresh_btn;
            MaterialButton refreshButton = ViewBindings.findChildViewById(root, id);
            if (refreshButton == null) break bind;
            // The root is cast before the last lookups, so a root that is not a LinearLayout fails
            // with ClassCastException even if later views are also missing.
            LinearLayout rootLayout = (LinearLayout) root;
            id = ViewIds.splash_anim_view;
            LottieAnimationView splashAnimView = ViewBindings.findChildViewById(root, id);
            if (splashAnimView == null) break bind;
            id = ViewIds.update_fragment_container;
            FragmentContainerView updateFragmentContainer = ViewBindings.findChildViewById(root, id);
            if (updateFragmentContainer == null) break bind;
            id = ViewIds.wifi_setting_btn;
            MaterialButton wifiSettingButton = ViewBindings.findChildViewById(root, id);
            if (wifiSettingButton == null) break bind;

            binding = new ActivityTvSplashBinding(rootLayout, clearDataButton, loadingLayout, lyOffline, refreshButton,
                    splashAnimView, updateFragmentContainer, wifiSettingButton);
            setContentView(rootLayout);
            
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The long code is truncated to int, dropping its upper 32 bits: a code of
                    // 2^32 + 7 becomes 7.
                    versionCode = (int) packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            
            app = (ProApplication) getApplication();
            // Reset each time this activity is created.
            AppUtils.getPrefs(this).edit().putInt("player_called", 0).apply();
            
            // The index tells the shared listener class which action to run: 0 refresh, 1 Wi-Fi
            // settings, 2 clear data.
            binding.refreshButton.setOnClickListener(new SplashClickListener(this, 0));
            binding.wifiSettingButton.setOnClickListener(new SplashClickListener(this, 1));
            binding.clearDataButton.setOnClickListener(new SplashClickListener(this, 2));
            
            fetchRemoteConfig();
            return;
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    public final void fetchRemoteConfig() {
        // Without a network nothing is fetched; a RetryTask is posted to the main looper after 500
        // ms and this call returns.
        if (!isNetworkAvailable()) {
            Handler handler = new Handler(Looper.getMainLooper());
            RetryTask task = new RetryTask(18, this);
            handler.postDelayed(task, 500L);
            return;
        }
        
        String savedHost = AppUtils.getApiHost(this);
        // The marker host is the value retryLoad stores; it routes loading through Remote Config
        // instead of app.json.
        if (forceRemoteConfig || savedHost.equals("https://error_pro.com")) {
            
            FirebaseRemoteConfig remoteConfig = ((RemoteConfigProvider) FirebaseApp.getInstance().get(RemoteConfigProvider.class)).get();
            
            // The minimum fetch interval is set to 0 ms, then a settings object is built from that
            // builder.
            ConfigSettingsBuilder builder = new ConfigSettingsBuilder(2);
            builder.minimumFetchIntervalMillis = 0L;
            ConfigSettingsBuilder settings = new ConfigSettingsBuilder(builder);
            
            FetchTask task = new FetchTask(remoteConfig, 1, settings);
            // The returned Task is not awaited, so setDefaultsAsync and fetch are issued straight
            // after without waiting for these settings.
            Tasks.call(remoteConfig.executor, task);
            
            remoteConfig.setDefaultsAsync(XmlIds.remote_config_defaults);
            // Fetch completion goes to SplashCallback with tag 5 and this remoteConfig instance.
            remoteConfig.fetch().addOnCompleteListener(new SplashCallback(this, 5, remoteConfig));
            
        } else {
            loadAppJson(savedHost);
        }
    }
    
    public final boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // From API 29 on, a non-null active network counts as available; earlier releases also
        // require NetworkInfo.isConnected to be true.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return cm.getActiveNetwork() != null;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
    
    // First failure falls back to remote config, the next retries the host, after that the offline view is shown.
    public final void retryLoad(String url) {
        // The error marker is stored before branching, so a later fetchRemoteConfig sees it unless
        // api_host is written again.
        AppUtils.getEditor(this).putString("api_host", "https://error_pro.com").apply();
        // Trace: calls made with retryCount 0, 1 and 2 run the forced remote-config fetch, a
        // reload of url, then the offline view; the counter rises after each call, so every call
        // from the third on shows the offline view. The url argument is unused on the first call.
        int i = retryCount;
        if (i == 0) {
            forceRemoteConfig = true;
            fetchRemoteConfig();
        } else if (i < 2) {
            loadAppJson(url);
        } else if (i >= 2) {
            binding.splashAnimView.setVisibility(View.GONE);
            binding.lyOffline.setVisibility(View.VISIBLE);
        }
        retryCount++;
    }
    
    public final void loadAppJson(String host) {
        // Same network wait as in fetchRemoteConfig.
        if (!isNetworkAvailable()) {
            Handler handler = new Handler(Looper.getMainLooper());
            RetryTask task = new RetryTask(18, this);
            handler.postDelayed(task, 500L);
            return;
        }
        
        // The file name is appended with no separator, so host must end with a slash for a host
        // ending in "/" to give ".../app.json". The host is also passed to the callback with tag
        // 6.
        AppUtils.loadUrl(this, host.concat("app.json"), null, new SplashCallback(this, 6, host), false);
    }
    
    public final void showUpdateOrOpenMain() {
        // Requires appDetail to be set first. Any difference counts, lower or higher:
        // latestVersion 42 with versionCode 41 shows the update screen, while 42 opens TvActivity.
        if (appDetail.latestVersion != versionCode) {
            binding.loadingLayout.setVisibility(View.GONE);
            binding.updateFragmentContainer.setVisibility(View.VISIBLE);
            
            String updateUrl = appDetail.updateUrl;
            UpdateFragment newFragment = new UpdateFragment();
            Bundle args = new Bundle();
            args.putString("updateUrl", updateUrl);
            newFragment.setArguments(args);
            // Stored before the transaction is committed, so dispatchKeyEvent starts routing keys
            // to it at once.
            updateFragment = newFragment;
            
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(ViewIds.update_fragment_container, updateFragment, null);
            transaction.commit();
        } else {
            Intent intent = new Intent(this, TvActivity.class);
            intent.putExtra("appDetail", appDetail);
            startActivity(intent);
            // finish removes the splash, so back from TvActivity does not return here.
            finish();
        }
    }
    
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        
        // Back is acted on at key-up and ends in super.onBackPressed even while the update screen
        // is shown.
        if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            super.onBackPressed();
            return true;
        }
        
        // With the update screen present, every non-back key is consumed in this block and never
        // reaches the default dispatch.
        if (this.updateFragment != null && keyCode != KeyEvent.KEYCODE_BACK) {
            Button button;
            
            if (action == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
                
                // Any other key-down flips the highlight: selectedButton 0 marks the update button, 1
                // the later button. A key-up of Enter or center clicks the marked one.
                if (this.updateFragment.selectedButton == 1) {
                    
                    // The marked button is tinted red and the other one takes app_color.
                    button = (Button) this.updateFragment.ui.updateButton;
                    button.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
                    
                    button = (Button) this.updateFragment.ui.laterButton;
                    button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.updateFragment.requireContext(), ColorIds.app_color)));
                    
                    this.updateFragment.selectedButton = 0;
                    return true;
                    
                } else {
                    button = (Button) this.updateFragment.ui.laterButton;
                    button.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
                    
                    Button updateBtnBg = (Button) this.updateFragment.ui.updateButton;
                    updateBtnBg.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.updateFragment.requireContext(), ColorIds.app_color)));
                    
                    this.updateFragment.selectedButton = 1;
                    return true;
                }
            }
            
            // Clicking happens on key-up; the key-down of Enter or center is swallowed by the
            // return below and has no effect.
            if (action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                if (this.updateFragment.selectedButton == 0) {
                    Button updateBtn2 = (Button) this.updateFragment.ui.updateButton;
                    updateBtn2.callOnClick();
                } else {
                    Button laterBtn = (Button) this.updateFragment.ui.laterButton;
                    laterBtn.callOnClick();
                }
            }
            return true;
        }
        
        // Before the update fragment exists, every key except back's key-up takes the default
        // dispatch.
        return super.dispatchKeyEvent(event);
    }
}
