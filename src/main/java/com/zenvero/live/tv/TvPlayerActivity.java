/*
 * Extends the stream player with a RecyclerView listing the stream's links for remote navigation.
 * onCreate hands the TV layout to onCreatePlayer, then builds the list and its LinkAdapter, and
 * reads the intent last. The adapter uses the activity's links list itself, not a copy. When the
 * links change, onLinksChanged clears the adapter's cached holders and selection and moves its
 * active position to the current one.
 */
package com.zenvero.live.tv;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.playlist.LinkAdapter;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.zenvero.live.StreamPlayerActivity;

import app.playlist.LinkCallback;

/** The TV player: the stream with its links listed beside it for the remote. */
public class TvPlayerActivity extends StreamPlayerActivity {
    public RecyclerView linkList;
    public LinkAdapter linkAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreatePlayer(LayoutIds.activity_tv_player);
        // The list is looked up after onCreatePlayer, which receives the layout that contains it.
        linkList = findViewById(ViewIds.link_recycler_view);
        linkList.setLayoutManager(new LinearLayoutManager(this));
        linkAdapter = new LinkAdapter();
        linkAdapter.activity = this;
        // Shares the same list object, so the adapter sees changes to links once
        // notifyDataSetChanged is called.
        linkAdapter.links = links;
        linkAdapter.callback = new LinkCallback(this);
        linkList.setAdapter(linkAdapter);
        linkList.addOnChildAttachStateChangeListener(new LinkFocusListener(this));
        readIntent(getIntent());
    }

    @Override
    protected void onLinksChanged() {
        // linkAdapter is null until onCreate builds it, so any call that arrives earlier is
        // ignored.
        if (linkAdapter != null) {
            linkAdapter.activePosition = position;
            // The cached holders are dropped because notifyDataSetChanged rebinds every row. A
            // tvSelectedPosition of -1 means no row has the TV highlight.
            linkAdapter.activeHolder = null;
            linkAdapter.tvSelectedHolder = null;
            linkAdapter.tvSelectedPosition = -1;
            linkAdapter.notifyDataSetChanged();
        }
    }
}
