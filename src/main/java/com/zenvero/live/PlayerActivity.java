/*
 * Builds the phone player on top of StreamPlayerActivity: it creates the player with its layout,
 * registers itself and a LinksUpdater on the application object, and shows the links in a list
 * that shares the base class's links list. New links, whether from the intent or from the updater,
 * all go through setLinks. setLinks then calls onLinksChanged here to move the list's selection.
 * Entering picture-in-picture hides the controller and the link list; onDestroy drops the
 * registration only if it still points at this activity.
 */
package com.zenvero.live;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.PlayerLinkAdapter;
import app.resources.LayoutIds;
import app.main.LinkHandler;
import app.resources.ViewIds;

import com.zenvero.live.app.ProApplication;

import resources.LinksUpdater;

/**
 * The phone player. It registers itself in ProApplication.playerActivity, so links chosen while
 * it is in picture-in-picture reach it through ProApplication.linksUpdater.
 */
public class PlayerActivity extends StreamPlayerActivity {
    public ProApplication app;
    public RecyclerView linkList;
    public PlayerLinkAdapter linkAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreatePlayer sets the content view, so it must run before any findViewById here.
        onCreatePlayer(LayoutIds.activity_player);
        app = (ProApplication) getApplication();
        app.playerActivity = this;
        // Each update parses the links text, replaces the current list and starts playing the link
        // at the given position, so a link chosen elsewhere changes what this player plays.
        app.linksUpdater = new LinksUpdater() {
            @Override
            public void updateLinks(int position, String title, String links, boolean isEncoded) {
                setLinks(position, title, parseLinks(links, isEncoded));
            }
        };

        linkList = findViewById(ViewIds.link_recycler_view);
        linkList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same links list object that setLinks clears and refills, so it
        // only needs to be notified, not given a new list.
        linkAdapter = new PlayerLinkAdapter(this, links, new LinkHandler(this));
        // The orientation is read once at creation; a later rotation does not update this flag
        // here.
        linkAdapter.portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        linkList.setAdapter(linkAdapter);
        // readIntent runs last because setLinks calls onLinksChanged, which updates the adapter
        // created above.
        readIntent(getIntent());
    }

    @Override
    protected void onLinksChanged() {
        // The null check covers setLinks being called before the adapter exists.
        if (linkAdapter != null) {
            linkAdapter.selectedIndex = position;
            // The old selected holder is forgotten because notifyDataSetChanged may bind it to
            // another row.
            linkAdapter.selectedHolder = null;
            linkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean inPictureInPicture, Configuration newConfig) {
        super.onPictureInPictureModeChanged(inPictureInPicture, newConfig);
        // Controls are hidden in picture-in-picture and come back when the window returns to full
        // size.
        playerView.setUseController(!inPictureInPicture);
        linkList.setVisibility(inPictureInPicture ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The registration is cleared only if it still points here, so a newer PlayerActivity that
        // registered itself is left alone.
        if (app.playerActivity == this) {
            app.playerActivity = null;
        }
        super.onDestroy();
    }
}
