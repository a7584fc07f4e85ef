/*
 * Finds the position of a tapped row by looking up the text shown in its choose_txt view in the
 * picker's items. It passes that position to the picker's listener and then collapses the picker.
 * indexOf returns the first match for repeated names and -1 when the text is absent.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.resources.ViewIds;

public final class ChannelPickListener implements AdapterView.OnItemClickListener {

    public final ChannelPickerDialog panel;

    public ChannelPickListener(ChannelPickerDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String shownName = ((TextView) view.findViewById(ViewIds.choose_txt)).getText().toString();

        int index = panel.items.indexOf(shownName);
        panel.listener.selectIndex(index);
        panel.setExpanded(false, false);
    }
}
