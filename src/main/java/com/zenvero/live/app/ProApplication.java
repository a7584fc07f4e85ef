/*
 * Publishes the application object through the static instance field and holds process-wide
 * mutable state, such as channel lists, favorites, URLs and ad and player references, that other
 * code reads and writes directly. onCreate sets instance first, then calls f_2.f with the
 * application context, then installs a CrashHandler as the default handler for uncaught
 * exceptions.
 */
package com.zenvero.live.app;

import android.app.Application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import o5.f_2;

import resources.AdManager;
import resources.LinksUpdater;

import crash.CrashHandler;

public class ProApplication extends Application {
    public static ProApplication instance;

    public ArrayList channels;
    public ArrayList favorites;
    public ArrayList categoryItems;

    public LinksUpdater linksUpdater;
    public Activity playerActivity;
    public AdManager adManager;

    public String baseUrl;
    public String apiKey;
    public String appVersion;
    public String privacyPolicyUrl;
    public String contactEmail;
    public int eventRowHeight;
    public List pendingEvents;
    /** The banner and its action of the TV events screen now shown (EventsFragment). */
    public String currentBannerAd, currentBannerAdAction;
    public core.Navigator navigator;

    @Override
    public final void onCreate() {
        super.onCreate();
        // instance stays null until this runs, so code that reads it must not run before
        // Application.onCreate.
        instance = this;
        f_2.f(getApplicationContext());
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }
}
