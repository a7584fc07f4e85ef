/*
 * Filters ChannelsFragment's events by the checked chip, forwards swipe refreshes to
 * fragment.refresh() and checks the chip at a given index. When this listener is the group's
 * listener, checking a chip through selectIndex also triggers onCheckedChanged. Both paths then
 * end in adapter.setItems.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.listeners.IndexSelectListener;
import channels.Event;

/**
 * Handles chip selection, swipe refresh, and index selection for ChannelsFragment.
 */
public final class ChipFilterListener implements SwipeRefreshLayout.OnRefreshListener, IndexSelectListener, ChipGroup.OnCheckedChangeListener {
    public final ChannelsFragment fragment;
    
    public ChipFilterListener(ChannelsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh() {
            fragment.refresh();
    }
    
    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        // View.NO_ID arrives when the group's checked chip is cleared, and in that case the
        // adapter keeps its current items.
        if (checkedId != View.NO_ID) {
            Chip chip = group.findViewById(checkedId);
            String category = chip.getText().toString();
            // "All" restores the full events list. Other chips keep events whose group equals the
            // chip text exactly, case included.
            if ("All".equals(category)) {
                fragment.adapter.setItems(fragment.events);
                return;
            }
            
            ArrayList filteredList = new ArrayList<>();
            
            for (Event event : (ArrayList<Event>) fragment.events) {
                if (event.group != null && event.group.equals(category)) {
                    filteredList.add(event);
                }
            }
            fragment.adapter.setItems(filteredList);
        }
    }
    
    @Override
    public void selectIndex(int index) {
        if (index < 0) return;
        Chip chip = (Chip) fragment.binding.chipGroup.getChildAt(index);
        // The focus request that follows is posted 100 ms later on the main looper, so it runs
        // after this check has been handled.
        chip.setChecked(true);
        (new Handler(Looper.getMainLooper())).postDelayed(new FocusChipTask(chip, 0), 100L);
    }
}
