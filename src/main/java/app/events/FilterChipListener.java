/*
 * Applies a filter chip change on the events screen. It moves the highlight from the old chip to
 * the new one and sets filterIndex. It then rebuilds visibleEvents with filterByType and pushes
 * them, with the banner ad, to the event adapter. The empty layout is shown only when the filter
 * leaves no events.
 */
package app.events;

import app.resources.ColorIds;
import app.resources.ViewIds;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

/**
 * Reacts to the event filter chips: live sets filterIndex 1, recent 2, upcoming 3, any other chip
 * 0.
 */
public final class FilterChipListener implements ChipGroup.OnCheckedChangeListener {
    public final EventsFragment fragment;

    public FilterChipListener(EventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        EventsFragment fragment = this.fragment;

        // Ignored when nothing is checked or the event adapter does not exist yet; only the first
        // checked id is used.
        if (checkedId != View.NO_ID && fragment.eventAdapter != null) {
            // Resets the old chip before selectedChip is replaced; selectedChip must already be
            // non-null here.
            fragment.selectedChip.setChipBackgroundColorResource(ColorIds.event_background);

            // Compared with if/else because the view ids are not compile-time constants usable in
            // a switch.
            if (checkedId == ViewIds.chipLive) {
                fragment.filterIndex = 1;
                fragment.selectedChip = fragment.chipBinding.chipLive;
            } else if (checkedId == ViewIds.chipUpcoming) {
                fragment.filterIndex = 3;
                fragment.selectedChip = fragment.chipBinding.chipUpcoming;
            } else if (checkedId == ViewIds.chipRecent) {
                fragment.filterIndex = 2;
                fragment.selectedChip = fragment.chipBinding.chipRecent;
            } else {
                fragment.filterIndex = 0;
                fragment.selectedChip = fragment.chipBinding.chipAll;
            }

            // A pending auto-select skips the focused color once and clears the flag.
            if (!fragment.autoSelectPending) {
                // The new chip gets the focused colour only when no auto-select is pending.
                fragment.selectedChip.setChipBackgroundColorResource(ColorIds.tv_focused_color);
            } else {
                fragment.autoSelectPending = false;
            }

            // filterIndex is set above, before filterByType runs.
            fragment.visibleEvents = fragment.filterByType(fragment.filterKey);

            // binding.first is the empty layout; it is shown only when the filter leaves no
            // events, and it must be a LinearLayout for the cast.
            if (fragment.visibleEvents.isEmpty()) {
                ((LinearLayout) fragment.binding.first).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) fragment.binding.first).setVisibility(View.GONE);
            }

            // The adapter gets the banner ad and its action with the filtered list, so every
            // filter change refreshes the ad row as well.
            fragment.eventAdapter.updateEvents(fragment.bannerAd, fragment.bannerAdAction, fragment.visibleEvents);
        }
    }
}
