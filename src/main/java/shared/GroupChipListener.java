/*
 * Filters the TV channel list by group whenever a chip is checked. The checked chip's text is
 * compared with each channel's group, and the matching channels are handed to the fragment's
 * adapter. "All" restores the full list. The fragment's channels and adapter are read on every
 * change, so a change before both are set does nothing.
 */
package shared;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

import app.events.TvChannelsFragment;
import channels.Event;

/**
 * Kind 27: the group chips of TvChannelsFragment. The checked chip keeps the channels whose group
 * (Event.group) equals its text; "All" keeps every channel.
 */
public final class GroupChipListener implements ChipGroup.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public GroupChipListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        TvChannelsFragment fragment = (TvChannelsFragment) target;
        // NO_ID means the selection was cleared; without loaded channels or an adapter there is
        // nothing to filter.
        if (checkedId == View.NO_ID || fragment.channels == null || fragment.adapter == null) return;
        Chip chip = group.findViewById(checkedId);
        String category = chip.getText().toString();
        if ("All".equals(category)) {
            fragment.adapter.setChannels(fragment.channels);
            return;
        }
        ArrayList<Event> filtered = new ArrayList<>();
        // The match is exact and case-sensitive, so channels with no group appear only under All.
        for (Event event : (ArrayList<Event>) fragment.channels) {
            if (event.group != null && event.group.equals(category)) {
                filtered.add(event);
            }
        }
        fragment.adapter.setChannels(filtered);
    }
}
