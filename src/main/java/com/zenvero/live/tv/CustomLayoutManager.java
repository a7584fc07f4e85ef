package com.zenvero.live.tv;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager built from a span count only. Both overrides below return true for any
 * argument.
 */
public class CustomLayoutManager extends GridLayoutManager {

    public CustomLayoutManager(int spanCount) {
        super(spanCount);
    }

    @Override
    public final boolean f0(RecyclerView parent) {
        return true;
    }

    @Override
    public final boolean g0(
            RecyclerView parent, View child, View focused) {
        return true;
    }
}
