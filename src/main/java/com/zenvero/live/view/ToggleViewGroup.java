/*
 * A horizontal LinearLayout that, once inflated, numbers its ToggleView children from 0 in child
 * order, skipping every other kind of child. It gives each tab a ClickHandler that carries its
 * number. The first tab starts active and is recorded in selectedView and selectedIndex.
 * setSelectedIndex finds a tab by the same numbering and clicks it, so selecting in code takes the
 * same ClickHandler path as a tap.
 */
package com.zenvero.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.playlist.ClickHandler;
import app.tabs.TabListener;

/** The bottom bar: a row of ToggleViews, the first one active; a tap goes through ClickHandler. */
public class ToggleViewGroup extends LinearLayout {
    public ToggleView selectedView;
    public int selectedIndex;
    public TabListener tabListener;

    public ToggleViewGroup(Context context) {
        this(context, null);
    }

    public ToggleViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // index counts only ToggleViews, so a divider between tabs does not shift the numbers. For
        // example, children [Toggle, divider, Toggle] get 0 and 1.
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ToggleView) {
                ToggleView toggle = (ToggleView) child;
                toggle.setOnClickListener(new ClickHandler(this, toggle, index, 2));
                if (index == 0) {
                    toggle.activate();
                    selectedView = toggle;
                    selectedIndex = 0;
                }
                index++;
            }
        }
    }

    public void setOnItemSelectedListener(TabListener listener) {
        tabListener = listener;
    }

    /** Selects the tab at index as a tap would, so the listener switches to it. */
    public void setSelectedIndex(int index) {
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Because of short-circuit evaluation, n++ runs only for ToggleViews. Index 1 with
            // children [Toggle, divider, Toggle] clicks the third child. A negative or too-large
            // index clicks nothing.
            if (child instanceof ToggleView && n++ == index) {
                child.performClick();
                return;
            }
        }
    }
}
