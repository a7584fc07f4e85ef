/*
 * A centred, clickable TextView used as one bottom-bar tab. It has two looks: active, with white
 * text, full opacity and the selected state, and inactive, with light grey text at 70% opacity.
 */
package com.zenvero.live.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** One tab of the bottom bar (a tab title over its icon); the active tab is highlighted. */
public class ToggleView extends TextView {
    public boolean active;

    public ToggleView(Context context) {
        this(context, null);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // Every tab starts inactive, so only the group decides which tab first shows as current.
        deactivate();
    }

    public void activate() {
        active = true;
        // The selected state also drives any state-list drawables or colours in the tab's
        // background.
        setSelected(true);
        setTextColor(Color.WHITE);
        setAlpha(1f);
    }

    public void deactivate() {
        active = false;
        setSelected(false);
        setTextColor(Color.LTGRAY);
        setAlpha(0.7f);
    }

    /** Shows this tab as the current one again (after a drawer screen covered the tabs). */
    public void select() {
        activate();
    }
}
