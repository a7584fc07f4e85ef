/*
 * Collapses the picker with setExpanded(false, false); kind 0, kind 1 and every other value take
 * this same path.
 */
package app.listeners;

import android.view.View;

public final class CollapseClickListener implements View.OnClickListener {

    public final int kind;
    public final ChannelPickerDialog panel;

    public CollapseClickListener(ChannelPickerDialog panel, int kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
            default:
                panel.setExpanded(false, false);
        }
    }

}
