package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

import app.listeners.IndexSelectListener;
import channels.Event;

/**
 * Handles chip selection, swipe refresh, and index selection for ChannelListFragment2.
 */
public final class ChipFilterListener implements c2.i_2, IndexSelectListener, J4.i_2 {
    public final ChannelListFragment2 fragment;
    
    public ChipFilterListener(ChannelListFragment2 fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void c() {
            fragment.refresh();
    }
    
    @Override
    public void j(ChipGroup group, ArrayList list) {
        // An empty selection leaves the list unchanged. Only the first checked chip id is used.
        if (!list.isEmpty()) {
            Chip chip = group.findViewById((Integer) list.get(0));
            String category = chip.getText().toString();
            // "All" restores the full events list. Other chips keep events whose extra equals the
            // chip text exactly, case included.
            if ("All".equals(category)) {
                fragment.adapter.setItems(fragment.events);
                return;
            }
            
            ArrayList filteredList = new ArrayList<>();
            
            for (Event event : (ArrayList<Event>) fragment.events) {
                if (event.extra != null && event.extra.equals(category)) {
                    filteredList.add(event);
                }
            }
            fragment.adapter.setItems(filteredList);
        }
    }
    
    @Override
    public void selectIndex(int index) {
        // The chip is checked at once. Focusing it is posted to the main thread 100 ms later
        // instead of happening inline.
        Chip chip = (Chip) ((ChipGroup) fragment.binding.chipGroup).getChildAt(index);
        chip.setChecked(true);
        (new Handler(Looper.getMainLooper())).postDelayed(new FocusChipTask(chip, 0), 100L);
    }
}
