/*
 * Gives each attached row of the TV player's link list this focus listener. Whenever a row gains
 * focus from the remote, the adapter's TV highlight moves to that row. Rows get the listener when
 * attached and lose it when detached, so rows that scrolled away and wait for reuse hold no
 * listener.
 */
package com.zenvero.live.tv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.playlist.LinkViewHolder;

/** Moves the TV player's remote highlight (LinkAdapter.selectTvItem) to the focused link row. */
public final class LinkFocusListener implements View.OnFocusChangeListener, RecyclerView.OnChildAttachStateChangeListener {
    public final TvPlayerActivity activity;

    public LinkFocusListener(TvPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        view.setOnFocusChangeListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        view.setOnFocusChangeListener(null);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The cast requires every child of linkList to have a LinkViewHolder.
            LinkViewHolder holder = (LinkViewHolder) activity.linkList.getChildViewHolder(view);
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout is pending,
            // and it is passed on unchanged.
            activity.linkAdapter.selectTvItem(holder, holder.getAdapterPosition());
        }
    }
}
