/*
 * Grid layout manager whose two focus overrides both return true. RecyclerView then skips its
 * default focusable collection and does not scroll a child into view when that child requests
 * focus.
 */
package com.zenvero.live.tv;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLayoutManager extends GridLayoutManager {

    public CustomLayoutManager(int spanCount) {
        super(null, spanCount);
    }

    @Override
    public final boolean onAddFocusables(RecyclerView parent, java.util.ArrayList<View> views, int direction, int focusableMode) {
        return true;
    }

    @Override
    public final boolean onRequestChildFocus(
            RecyclerView parent, View child, View focused) {
        return true;
    }
}
