/*
 * Maps each drawer item id of TvActivity to an action. The drawer closes first, then at most one
 * branch runs. A branch starts an activity, opens a URL from appDetail, shows the Telegram dialog,
 * shares through NavigationListener, or finishes the activity. An unknown id does nothing beyond
 * closing the drawer.
 */
package callbacks;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import app.listeners.TelegramDialog;
import app.resources.ViewIds;

import com.google.android.material.navigation.NavigationView;
import com.zenvero.live.tv.TvActivity;
import com.zenvero.live.tv.TvNsActivity;
import com.zenvero.live.tv.TvPlaylistActivity;

import listeners.NavigationListener;

/**
 * TvActivity's drawer items; the categories screen also reaches the activity through it. Playlists
 * and network stream open their screens, WhatsApp, Telegram and share do as the phone's drawer, the
 * score items open their pages, exit ends the activity.
 */
public final class CategorySelectionListener implements NavigationView.OnNavigationItemSelectedListener {
    public final TvActivity activity;

    public CategorySelectionListener(TvActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        TvActivity activity = this.activity;
        int id = item.getItemId();
        ((DrawerLayout) activity.layoutHolder.drawerLayout).closeDrawers();
        if (id == ViewIds.playlists) {
            activity.startActivity(new Intent(activity, TvPlaylistActivity.class));
        } else if (id == ViewIds.network_streem) {
            activity.startActivity(new Intent(activity, TvNsActivity.class));
        } else if (id == ViewIds.whatsapp) {
            activity.openUrl(activity.appDetail.whatsappEnabled);
        } else if (id == ViewIds.telegram) {
            new TelegramDialog(activity, activity.appDetail.telegramUrl).show();
        } else if (id == ViewIds.share) {
            NavigationListener.share(activity, activity.appName);
        } else if (id == ViewIds.cric_score) {
            activity.openUrl(activity.appDetail.cricScoreUrl);
        } else if (id == ViewIds.foot_score) {
            activity.openUrl(activity.appDetail.footScoreUrl);
        } else if (id == ViewIds.exit) {
            activity.finish();
        }
        // Always true, so NavigationView shows the tapped item as selected, unknown ids included.
        return true;
    }
}
