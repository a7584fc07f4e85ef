/*
 * Handles picks in MainActivity's drawer. Every pick first closes the drawer, then the item id
 * selects the action. Playlists and network stream are overlay fragments that are created once,
 * stored in MainActivity's fields and shown through their containers. Opening one removes the
 * other, and showScreen then retitles the toolbar, shows the up arrow and clears the current
 * bottom tab. The other items pass URLs from activity.appDetail or customMenuUrl to MainActivity
 * helpers or open dialogs, and share is static so other screens can use the same chooser.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.listeners.DialogActionListener;
import app.listeners.TelegramDialog;
import app.resources.ViewIds;
import app.ui.NetworkStreamFragment;
import app.ui.PlaylistsFragment;

import com.google.android.material.navigation.NavigationView;
import com.zenvero.live.MainActivity;
import com.zenvero.live.view.ToggleView;

/**
 * MainActivity's drawer items (kind 19): playlists and network stream open their screens over the
 * tabs, whatsapp opens its link, telegram its dialog, share the share sheet, the score items and
 * the custom item their pages in WebActivity, exit asks before closing.
 */
public final class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;
    public final int kind;
    public final String customMenuUrl;

    public NavigationListener(MainActivity activity, int kind, String customMenuUrl) {
        this.activity = activity;
        this.kind = kind;
        this.customMenuUrl = customMenuUrl;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        MainActivity activity = this.activity;
        int id = item.getItemId();
        // The drawer is closed for every id, including ids that match no branch below.
        activity.mainBinding.drawerLayout.closeDrawers();
        if (id == ViewIds.playlists) {
            // Only one overlay fragment is kept at a time, so the network stream screen is removed
            // before playlists is shown.
            if (activity.networkStreamFragment != null) activity.removeNetworkStreamFragment();
            // The fragment is built and added only the first time; later picks reuse it and only
            // make its container visible again.
            if (activity.playlistsFragment == null) {
                activity.playlistsFragment = new PlaylistsFragment();
                // commit is asynchronous, so the fragment attaches on a later frame, while the
                // container is made visible at once.
                activity.getSupportFragmentManager().beginTransaction()
                        .add(ViewIds.playlists_fragment_container, activity.playlistsFragment).commit();
            }
            activity.fragmentsBinding.playlistsContainer.setVisibility(View.VISIBLE);
            showScreen("Playlists/IPTV");
        } else if (id == ViewIds.network_streem) {
            // This mirrors the playlists branch: the playlists screen is removed before the
            // network stream screen is shown.
            if (activity.playlistsFragment != null) activity.removePlaylistsFragment();
            if (activity.networkStreamFragment == null) {
                activity.networkStreamFragment = new NetworkStreamFragment();
                activity.getSupportFragmentManager().beginTransaction()
                        .add(ViewIds.ns_fragment_container, activity.networkStreamFragment).commit();
            }
            activity.fragmentsBinding.nsContainer.setVisibility(View.VISIBLE);
            showScreen("Network Stream");
        } else if (id == ViewIds.whatsapp) {
            activity.openUrl(activity.appDetail.whatsappEnabled);
        } else if (id == ViewIds.telegram) {
            new TelegramDialog(activity, activity.appDetail.telegramUrl).show();
        } else if (id == ViewIds.share) {
            share(activity, activity.appName);
        } else if (id == ViewIds.cric_score) {
            // The page title is taken from the menu item's own label, so renaming the menu entry
            // renames the page.
            activity.openWebPage(item.getTitle().toString(), activity.appDetail.cricScoreUrl);
        } else if (id == ViewIds.foot_score) {
            activity.openWebPage(item.getTitle().toString(), activity.appDetail.footScoreUrl);
        } else if (id == ViewIds.custom) {
            activity.openWebPage(item.getTitle().toString(), customMenuUrl);
        } else if (id == ViewIds.exit) {
            // The No button has no listener, so it only dismisses the dialog; Yes hands the choice
            // to DialogActionListener with this listener's kind and activity.
            new AlertDialog.Builder(activity)
                    .setTitle("Exit")
                    .setMessage("Do you want to exit?")
                    .setNegativeButton("No", null)
                    .setPositiveButton("Yes", new DialogActionListener(kind, activity))
                    .show();
        }
        // Returning true for every id tells NavigationView to show the picked item as selected.
        return true;
    }

    /** The share sheet with the app's name and store link; the TV drawer's share item too. */
    public static void share(Activity activity, String appName) {
        // Builds plain-text SEND content and wraps it in a chooser, so the user is asked which app
        // to use each time.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, appName);
        share.putExtra(Intent.EXTRA_TEXT, appName + ": "
                + Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }

    /** A drawer screen over the tabs: its title, the up arrow, and no tab shown as current. */
    private void showScreen(String title) {
        ((TextView) activity.toolbarBinding.third).setText(title);
        activity.enableHomeAsUp();
        ToggleView selected = activity.mainBinding.bottomNavigation.selectedView;
        if (selected != null) selected.deactivate();
    }
}
