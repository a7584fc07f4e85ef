/*
 * Shows a TV screen of sports events that the remote's D-pad drives, with the fragment drawing
 * focus itself through background colors instead of Android view focus. The view model's event
 * groups are split by status into all, live, recent and upcoming lists. A row of status chips
 * picks one of these lists, and refreshList puts it into an EventAdapter on a grid. When a title
 * is present, a scrolling message and a row of category chips built by SportAdapter from all
 * events also appear above the status chips. onKey moves focusState between the category row, the
 * status row and the grid. filterChannels searches inside whichever status list is currently
 * shown.
 */
package app.events;

import app.playlist.SportAdapter;
import app.playlist.EventAdapter;
import app.playlist.EventHolder;
import app.playlist.EventNameHolder;
import app.playlist.SourceViewHolder;

import bindings.EventsTopBinding;
import viewmodels.EventsViewModel;

import app.playlist.BaseEventHolder;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorIds;
import app.resources.FontIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import channels.Category;
import channels.Match;

import com.zenvero.live.app.ProApplication;
import com.zenvero.live.tv.CustomLayoutManager;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Events screen for TV. D-pad keys are handled in onKey: focusState picks the row (category
 * chips, status chips or event list) and filterIndex picks which status list is shown.
 */
public class EventsFragment extends TvBaseFragment {

    /**
     * Set in onCreateView. first is the no-event LinearLayout, second is the event RecyclerView
     * and third is the EventsTopBinding; the rest of the class casts them back to those types.
     */
    public ThreeViewBinding  binding;
    public EventAdapter eventAdapter;
    public SportAdapter chipAdapter;
    public ProApplication application;

    /**
     * Created along with the adapter on the first non-empty refreshList. Until then it is null,
     * and moveFocus and hasMoreItems depend on it.
     */
    public CustomLayoutManager gridLayoutManager;
    public LinearLayoutManager horizontalLayoutManager;

    public EventsTopBinding chipBinding;
    public Chip selectedChip;

    /**
     * Holds the last category type passed to filterByType. "all", compared case-insensitively
     * there, means no category filter.
     */
    public String filterKey = "all";

    public EventsViewModel viewModel;
    public JSONArray eventGroups;
    /**
     * A non-null title turns on the message, category row and status chips. It also allows UP to
     * leave the grid's first row.
     */
    public String title, bannerAd, bannerAdAction;
    /**
     * visibleEvents is the status list that refreshList last chose. filterChannels searches it,
     * and an empty query restores it.
     */
    public List allEvents, liveEvents, recentEvents, upcomingEvents, visibleEvents;

    // -1 = none, 0 = category chips row, 1 = status chips, 2 = main list
    public int focusState = -1;

    // 0 = all, 1 = live, 2 = recent, 3 = upcoming
    public int filterIndex = 0;

    /**
     * Reset to false at each onKey call. scrollToFocused and selectChip set it to true only when
     * they find a laid-out holder to highlight.
     */
    public boolean keyHandled = true;
    /**
     * Lets the first refreshList switch the filter to Live once. Both onViewCreated and
     * refreshList clear it, so it never fires again.
     */
    public boolean autoSelectPending = true;
    /**
     * The fragment's target grid position. It can run ahead of eventAdapter.focusedPosition while
     * a smooth scroll is pending, until scrollToFocused copies it across.
     */
    public int focusedPosition;
    /**
     * Set once, when the adapter is first created, before any layout.
     */
    public int lastVisiblePosition;
    /**
     * The category chip the D-pad is on. It may differ from chipAdapter.selectedPosition until
     * selectChip finds a holder and commits it.
     */
    public int chipPosition;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The provider is scoped to the activity, so this gets the same EventsViewModel instance
        // that the activity and its other fragments see.
        viewModel = new ViewModelProvider(requireActivity()).get(EventsViewModel.class);

        // These values are read only here, so a later change to the view model's fields is not
        // picked up by this fragment instance.
        eventGroups = viewModel.events;
        title = viewModel.message;
        bannerAd = viewModel.bannerAd;
        bannerAdAction = viewModel.bannerAdAction;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_tv_events, null, false);
        // missingId always holds the ID being looked up right now. If any lookup fails, the
        // exception below names the first view that was not found.
        int missingId = ViewIds.no_event_layout;
        LinearLayout noEventLayout = ViewBindings.findChildViewById(view, missingId);
        if (noEventLayout != null) {
            missingId = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, missingId);
            if (recyclerView != null) {
                missingId = ViewIds.top;
                // This view is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById(view, missingId) != null) {
                    missingId = ViewIds.top_container;
                    View topContainer = ViewBindings.findChildViewById(view, missingId);
                    if (topContainer != null) {
                        // The chip row, event type list and message views are looked up inside
                        // topContainer, not inside the root. So failures here are reported with
                        // their own ID through missingChildId.
                        int missingChildId = ViewIds.chipAll;
                        Chip chipAll = ViewBindings.findChildViewById(topContainer, missingChildId);
                        if (chipAll != null) {
                            missingChildId = ViewIds.chipGroupFilter;
                            ChipGroup chipGroupFilter = ViewBindings.findChildViewById(topContainer, missingChildId);
                            if (chipGroupFilter != null) {
                                missingChildId = ViewIds.chipLive;
                                Chip chipLive = ViewBindings.findChildViewById(topContainer, missingChildId);
                                if (chipLive != null) {
                                    missingChildId = ViewIds.chipRecent;
                                    Chip chipRecent = ViewBindings.findChildViewById(topContainer, missingChildId);
                                    if (chipRecent != null) {
                                        missingChildId = ViewIds.chipUpcoming;
                                        Chip chipUpcoming = ViewBindings.findChildViewById(topContainer, missingChildId);
                                        if (chipUpcoming != null) {
                                            missingChildId = ViewIds.event_type_rv;
                                            RecyclerView eventTypeRv = ViewBindings.findChildViewById(topContainer, missingChildId);
                                            if (eventTypeRv != null) {
                                                missingChildId = ViewIds.message_card;
                                                MaterialCardView messageCard = ViewBindings.findChildViewById(topContainer, missingChildId);
                                                if (messageCard != null) {
                                                    missingChildId = ViewIds.message_txt;
                                                    TextView messageTxt = ViewBindings.findChildViewById(topContainer, missingChildId);
                                                    if (messageTxt != null) {
                                                        EventsTopBinding topBinding = new EventsTopBinding(chipAll, chipGroupFilter,
                                                                chipLive, chipRecent, chipUpcoming, eventTypeRv, messageCard, messageTxt);
                                                        RelativeLayout root = (RelativeLayout) view;
                                                        // Later code casts binding.first, binding.second and
                                                        // binding.third to LinearLayout, RecyclerView and
                                                        // EventsTopBinding, matching the types passed here.
                                                        binding = new ThreeViewBinding(root, noEventLayout, recyclerView, topBinding, 5);
                                                        return root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when any lookup inside topContainer fails. The message is built
                        // from topContainer's resources with the child ID that failed.
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(topContainer.getResources().getResourceName(missingChildId)));
                    }
                }
            }
        }
        // Reached when the no-event layout, the list, top or top_container is missing from the
        // inflated root.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        application = (ProApplication) requireActivity().getApplication();

        // binding was set in onCreateView, which runs before this method, so the cast and the chip
        // fields are ready here.
        chipBinding = (EventsTopBinding) binding.third;
        selectedChip = chipBinding.chipAll;

        Typeface tf = ResourcesCompat.getFont(requireContext(), FontIds.font);

        chipBinding.chipAll.setTypeface(tf);
        chipBinding.chipLive.setTypeface(tf);
        chipBinding.chipRecent.setTypeface(tf);
        chipBinding.chipUpcoming.setTypeface(tf);
        // Listen for chip changes
        chipBinding.chipGroupFilter.setOnCheckedChangeListener(new FilterChipListener(this));

        // Disable all chip focus
        disableChipFocus();

        // A null title means the simple layout. The message, the category chips and the status
        // chip row are all hidden.
        if (title != null) {
            chipBinding.messageTxt.setText(title);
            // The message text is made focusable, focused and selected, which is the state a
            // TextView needs for marquee scrolling when its layout asks for it.
            chipBinding.messageTxt.setFocusable(true);
            chipBinding.messageTxt.setFocusableInTouchMode(true);
            chipBinding.messageTxt.requestFocus();
            chipBinding.messageTxt.setSelected(true);

            // The lists are read by index as 0 all, 1 live, 2 recent and 3 upcoming. This is the
            // same order the filterIndex switches use.
            ArrayList lists = Match.splitByStatus(eventGroups);

            allEvents = (List) lists.get(0);
            liveEvents = (List) lists.get(1);
            recentEvents = (List) lists.get(2);
            upcomingEvents = (List) lists.get(3);

            // The argument order is all, live, upcoming, recent, which differs from the list order
            // above. For example, 12 all, 3 live, 4 recent and 5 upcoming gives "Upcoming (5)" and
            // "Recent (4)".
            setChipCounts(allEvents.size(), liveEvents.size(), upcomingEvents.size(), recentEvents.size());

            // Starts on All. refreshList may still move to Live on this first call if any live
            // events exist.
            filterKey = "all";
            filterIndex = 0;
            chipBinding.chipAll.setChecked(true);
            refreshList();
            // The auto-select is done; the next chip change is the user's.
            autoSelectPending = false;
            // The category chips come from allEvents, not from the current status list, so every
            // category stays listed whatever status is chosen.
            chipAdapter = new SportAdapter(getContext(),
                    Category.buildCategories(allEvents),
                    new FilterChipListener(this)
            );

            chipBinding.eventTypeRv.setAdapter(chipAdapter);

            horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            chipBinding.eventTypeRv.setLayoutManager(horizontalLayoutManager);

            // The second argument tells the shared listener class which list it watches: 0 here
            // for the chip row, 1 in refreshList for the grid.
            chipBinding.eventTypeRv.addOnScrollListener(new EventsScrollListener(this, 0));

            horizontalLayoutManager.findLastVisibleItemPosition();



        } else {
            chipBinding.messageCard.setVisibility(View.GONE);
            chipBinding.eventTypeRv.setVisibility(View.GONE);
            chipBinding.chipGroupFilter.setVisibility(View.GONE);
            refreshList();
        }


    }

    // =====================================================
    // REMOTE
    // =====================================================

    @Override
    public final boolean onKey(int action, int key) {
        // No adapter means no grid has been built yet, so every key is left unhandled for the
        // caller.
        if (eventAdapter == null) {
            return false;
        }

        keyHandled = false;

        // Movement is handled on key down and selection on key up. Any other action falls through
        // to the final return false.
        if (action == KeyEvent.ACTION_DOWN) {
            if (key == KeyEvent.KEYCODE_DPAD_DOWN) {
                // DOWN walks category row (0), then status row (1), then grid (2). Inside the grid
                // it moves one row down through moveFocus.
                if (focusState == 0) {
                    focusState = 1;

                    // status chips -> focused color
                    selectedChip.setChipBackgroundColorResource(ColorIds.tv_focused_color);

                    // The category highlight is cleared when leaving the row. chipPosition is
                    // reset from the adapter so that LEFT and RIGHT restart from the committed
                    // chip.
                    chipAdapter.clearSelection();
                    chipPosition = chipAdapter.selectedPosition;
                    scrollFlag = true;
                    return true;

                } else if (focusState == 1) {
                    focusState = 2;

                    // status chips lose focus -> event background
                    selectedChip.setChipBackgroundColorResource(ColorIds.event_background);
                    eventAdapter.highlightFocused();

                    return true;

                } else if (focusState == 2)
                {
                    // Already in the grid, so DOWN moves focus by three positions, one row.
                    moveFocus(0);
                    return true;
                }

                // Reached from focusState -1 or any value other than 0, 1 or 2: DOWN enters the
                // category row and re-tints its selected holder.
                focusState = 0;

                // highlight the selected category chip again
                SourceViewHolder holder = chipAdapter.previousHolder;
                if (holder != null) {
                    holder.card.setBackgroundTintList(ColorStateList.valueOf(chipAdapter.focusedColor));
                }
                return true;
            }

            if (key == KeyEvent.KEYCODE_DPAD_UP) {
                // UP walks back from grid to status row, then category row, then -1.
                if (focusState == 0) {
                    focusState = -1;
                    chipAdapter.clearSelection();
                    chipPosition = chipAdapter.selectedPosition;
                    return true;
                }

                if (focusState == 1) {
                    focusState = 0;

                    // status chips lose focus -> event background, category chip highlighted again
                    selectedChip.setChipBackgroundColorResource(ColorIds.event_background);
                    SourceViewHolder holder = chipAdapter.previousHolder;
                    if (holder != null) {
                        holder.card.setBackgroundTintList(ColorStateList.valueOf(chipAdapter.focusedColor));
                    }

                    scrollFlag = false;
                    return true;
                }

                if (focusState == 2) {
                    // Positions 0 to 2 are the first row, matching the step of 3 in moveFocus.
                    // With a title, UP from there goes to the status chips. Without one,
                    // moveFocus(1) clamps the target to 0, e.g. position 1 goes to max(0, -2) = 0.
                    if (eventAdapter.focusedPosition < 3 && title != null ) {
                        focusState = 1;

                        selectedChip.setChipBackgroundColorResource(ColorIds.tv_focused_color);

                        eventAdapter.clearFocused();

                        return true;
                    } else {
                        moveFocus(1);
                        return true;
                    }
                }

                // UP at focusState -1 is consumed without any change.
                return true;
            }

            if (key == KeyEvent.KEYCODE_DPAD_LEFT) {



                if (focusState == 0) {
                    // Wraps around the category row. For example, with 6 chips, LEFT from 0 goes
                    // to 5 and RIGHT from 5 goes to 0.
                    chipPosition--;
                    if (chipPosition < 0) chipPosition = chipAdapter.items.size() - 1;
                    scrollToChip();
                    return true;
                }

                if (focusState == 1) {
                    moveChipSelection(true);

                    return true;
                }

                if (focusState == 2) {

                    moveFocus(2);

                    return true;
                }

                // LEFT and RIGHT are consumed in every focusState, even -1, so they never reach
                // other views.
                return true;
            }

            if (key == KeyEvent.KEYCODE_DPAD_RIGHT) {


                if (focusState == 0) {
                    chipPosition++;
                    if (chipPosition >= chipAdapter.items.size()) chipPosition = 0;
                    scrollToChip();
                    return true;
                }

                if (focusState == 1) {
                    moveChipSelection(false);
                    return true;
                }

                if (focusState == 2) {
                    moveFocus(3);
                    return true;
                }

                return true;
            }

            // Other keys on key down are not handled here.
            return false;

        } else if (action == KeyEvent.ACTION_UP) {
            // Enter and center fire on key up. They click the selected category chip in state 0 or
            // the focused grid item in state 2.
            if (key == KeyEvent.KEYCODE_ENTER || key == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (focusState == 0) {
                    SourceViewHolder holder = chipAdapter.previousHolder;
                    if (holder != null) {
                        holder.card.callOnClick();
                        return true;
                    }
                }

                if (focusState == 2) {
                    BaseEventHolder holder = eventAdapter.focusedHolder;

                    if (holder != null) {
                        // Any focused holder that is not an EventHolder is treated as an
                        // EventNameHolder, the section heading row.
                        if (holder instanceof EventHolder) {
                           EventHolder eventHolder = (EventHolder) holder;
                            eventHolder.card.callOnClick();
                        } else {
                            EventNameHolder eventSectionHolder = (EventNameHolder) holder;
                            eventSectionHolder.card.callOnClick();
                        }
                        return true;
                    }
                }


                // Enter and center are consumed in every state, even when there is nothing to
                // click.
                return true;
            }
        }

        return false;
    }

    @Override
    public final void filterChannels(String query) {
        if (visibleEvents == null || eventAdapter == null){
            return;
        }

        // An empty query restores the full current status list and shows the list again.
        if (query.isEmpty()) {
            eventAdapter.updateEvents(bannerAd, bannerAdAction,visibleEvents);
            ((RecyclerView) binding.second).setVisibility(View.VISIBLE);
            ((LinearLayout) binding.first).setVisibility(View.GONE);
            return;
        }

        List filtered = new ArrayList<>();
        String lowercaseQuery = query.toLowerCase();

        // The search is case-insensitive and matches a substring of the title, opponent, category
        // or info. For example, "mad" matches a title of "Real Madrid".
        for (Match match : (List<Match>)visibleEvents) {
            String homeTeam = match.title.toLowerCase();
            String awayTeam = match.opponent.toLowerCase();

            if (homeTeam.contains(lowercaseQuery) || awayTeam.contains(lowercaseQuery) ||
                    match.category.toLowerCase().contains(lowercaseQuery) ||
                    match.info.toLowerCase().contains(lowercaseQuery)) {
                filtered.add(match);
            }
        }

        // No match shows the no-event layout. The adapter is not updated and keeps its previous
        // items behind it.
        if (filtered.isEmpty()) {
            ((RecyclerView) binding.second).setVisibility(View.GONE);
            ((LinearLayout) binding.first).setVisibility(View.VISIBLE);
        } else {
            ((RecyclerView) binding.second).setVisibility(View.VISIBLE);
            ((LinearLayout) binding.first).setVisibility(View.GONE);
            eventAdapter.updateEvents(bannerAd,bannerAdAction,filtered);
        }
    }

    /**
     * Returns the category subset of the status list chosen by filterIndex. It does not touch the
     * adapter or the views.
     */
    public final List filterByType(String type) {
        filterKey = type;

        List sourceList;

        switch (filterIndex) {
            case 1:
                sourceList = liveEvents;
                break;
            case 2:
                sourceList = recentEvents;
                break;
            case 3:
                sourceList = upcomingEvents;
                break;
            default:
                sourceList = allEvents;
                break;
        }

        // For "all", the status list object itself is returned, not a copy.
        if (type.equalsIgnoreCase("all")) {
            return sourceList;
        }

        List filtered = new ArrayList();

        for (Match m : (List<Match>)sourceList) {
            // Both sides are trimmed but case still matters. For example, " Football " matches
            // "Football" but not "football".
            if (m.category.trim()
                    .equals(type.trim())) {
                filtered.add(m);
            }
        }

        return filtered;
    }

    /**
     * Direction is 0 down, 1 up, 2 left or any other value for right. It only sets the fragment's
     * focusedPosition and scrolls. The adapter's highlight moves only on the paths that call
     * scrollToFocused.
     */
    public final void moveFocus(int direction) {
        EventAdapter adapter = eventAdapter;

        int oldPosition    = adapter.focusedPosition;
        int totalItems     = adapter.items.size();
        int lastIndex      = totalItems - 1;

        int lastVisible    = gridLayoutManager.findLastVisibleItemPosition();
        int firstVisible   = gridLayoutManager.findFirstVisibleItemPosition();

        switch (direction) {
            case 0: // DPAD_DOWN
                // Clamped to the last item. For example, with 20 items, 18 + 3 = 21 becomes 19.
                int newPos = Math.min(lastIndex, oldPosition + 3);

                // Near the end of a scrolling list: jump back to the top
                if (oldPosition > (totalItems - 4) && hasMoreItems()) {

                    focusedPosition = 0;
                    ((RecyclerView) binding.second).scrollToPosition(0);
                    return;
                }

                // Target row already visible: just move the focus
                if (lastVisible >= 0 && oldPosition <= lastVisible - (3)) {
                    focusedPosition = newPos;
                    scrollToFocused();
                    return;
                }

                // Otherwise smooth scroll to the target
                focusedPosition = newPos;
                ((RecyclerView) binding.second).smoothScrollToPosition(newPos);
                break;

            case 1: // DPAD_UP
                int newPos2 = Math.max(0, oldPosition - 3);

                // Target row already visible: just move the focus
                if (firstVisible >= 0 && oldPosition >=  (firstVisible + (3))) {
                    focusedPosition = newPos2;
                    scrollToFocused();
                    return;
                }

                // Otherwise smooth scroll to the target
                focusedPosition = newPos2;
                ((RecyclerView) binding.second).smoothScrollToPosition(newPos2);
                break;

            case 2: // DPAD_LEFT
                // First item of a scrolling list: hand a forward key to the activity
                if (oldPosition == 0 && hasMoreItems()) {

                    KeyEvent forwardEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_FORWARD);
                    getActivity().dispatchKeyEvent(forwardEvent);

                    return;
                }

                // If already at first visible item, smooth scroll
                if (oldPosition != 0 && oldPosition == firstVisible) {
                    int target = oldPosition - 1;
                    focusedPosition = target;
                    ((RecyclerView) binding.second).smoothScrollToPosition(target);
                    return;
                }

                // Normal case: just update position
                focusedPosition = (oldPosition == 0) ? lastIndex : (oldPosition - 1);
                scrollToFocused();
                break;

            default: // DPAD_RIGHT
                // Last item of a scrolling list: jump back to the top
                if (oldPosition == lastIndex && hasMoreItems()) {
                    ((RecyclerView) binding.second).scrollToPosition(0);
                    focusedPosition = 0;
                    return;
                }

                // If already at last visible item, smooth scroll
                if (oldPosition != lastIndex && oldPosition == lastVisible) {
                    int target = oldPosition + 1;
                    focusedPosition = target;
                    ((RecyclerView) binding.second).smoothScrollToPosition(target);
                    return;
                }

                // Normal case: just update position
                focusedPosition = (oldPosition != lastIndex) ? (oldPosition + 1) : 0;
                scrollToFocused();
                break;
        }
    }

    /**
     * True while items exist past the last visible one, e.g. 20 items with 9 of them shown.
     */
    public final boolean hasMoreItems() {
        int totalItems    = eventAdapter.items.size();
        // Finds the last visible position through the grid layout manager, so it needs
        // gridLayoutManager to be set.
        return gridLayoutManager.findLastVisibleItemPosition() < (totalItems - 1);
    }

    public final void scrollToFocused() {
        // Returns null if the target position is not laid out yet. In that case nothing changes
        // and keyHandled stays false.
        BaseEventHolder holder = (BaseEventHolder) ((RecyclerView) binding.second).findViewHolderForAdapterPosition(focusedPosition);

        if (holder != null) {
            // Update adapter's internal focused position and apply visuals
            EventAdapter adapter = eventAdapter;
            // The old highlight is cleared before the holder and position change, so only one item
            // looks focused at a time. If the adapter already points at this position, the
            // highlight is left as it is.
            if (adapter.focusedPosition != focusedPosition) {
                adapter.clearFocused();
                adapter.focusedHolder       = holder;
                adapter.focusedPosition = focusedPosition;
                adapter.highlightFocused();
            }
            keyHandled = true;
        }
    }

    // =====================================================
    // UI
    // =====================================================

    private void disableChipFocus() {
        View chipAll = chipBinding.chipAll;
        chipAll.clearFocus();
        chipAll.setFocusable(false);
        chipAll.setFocusableInTouchMode(false);

        View chipLive = chipBinding.chipLive;
        chipLive.clearFocus();
        chipLive.setFocusable(false);
        chipLive.setFocusableInTouchMode(false);

        View chipRecent = chipBinding.chipRecent;
        chipRecent.clearFocus();
        chipRecent.setFocusable(false);
        chipRecent.setFocusableInTouchMode(false);

        View chipUpcoming = chipBinding.chipUpcoming;
        chipUpcoming.clearFocus();
        chipUpcoming.setFocusable(false);
        chipUpcoming.setFocusableInTouchMode(false);

    }

    /**
     * Commits chipPosition as the category selection only when its holder is laid out. Otherwise
     * selectedPosition keeps its old value.
     */
    public final void selectChip() {

        SourceViewHolder holder = (SourceViewHolder) chipBinding.eventTypeRv.findViewHolderForAdapterPosition(chipPosition);

        if (holder != null) {
            SportAdapter adapter = chipAdapter;
            int position = chipPosition;

            // deselect old
            adapter.clearSelection();

            // select new
            adapter.previousHolder = holder;
            adapter.selectedPosition = position;
            holder.card.setBackgroundTintList(ColorStateList.valueOf(adapter.focusedColor));
            keyHandled = true;
        }
    }

    /**
     * Cycles All, Live, Recent, Upcoming with wrapping at both ends. It only checks a chip; the
     * change reaches filterIndex and the list through the chip group listener set in
     * onViewCreated.
     */
    public final void moveChipSelection(boolean left) {

        if (left) {
            switch (filterIndex) {
                case 0:
                    // ALL -> WRAP TO UPCOMING
                    chipBinding.chipUpcoming.setChecked(true);
                    break;

                case 1:
                    // LIVE -> ALL
                    chipBinding.chipAll.setChecked(true);
                    break;

                case 2:
                    // RECENT -> LIVE
                    chipBinding.chipLive.setChecked(true);
                    break;

                // The default branch covers filterIndex 3 and any other value.
                default:
                    // UPCOMING -> RECENT
                    chipBinding.chipRecent.setChecked(true);
                    break;
            }

        } else {
            switch (filterIndex) {
                case 0:
                    // ALL -> LIVE
                    chipBinding.chipLive.setChecked(true);
                    break;

                case 1:
                    // LIVE -> RECENT
                    chipBinding.chipRecent.setChecked(true);
                    break;

                case 2:
                    // RECENT -> UPCOMING
                    chipBinding.chipUpcoming.setChecked(true);
                    break;

                default:
                    // UPCOMING -> ALL
                    chipBinding.chipAll.setChecked(true);
                    break;
            }
        }
    }


    /**
     * Picks the status list for filterIndex and shows it. It creates the adapter, grid layout
     * manager and scroll listener on the first non-empty call, and reuses them after that.
     */
    public final void refreshList() {

        // Only while autoSelectPending is set. Any live event makes Live the first filter and its
        // chip the highlighted one. Otherwise the flag is dropped so later calls never
        // auto-switch.
        if (autoSelectPending && liveEvents != null && !liveEvents.isEmpty()) {
            filterIndex = 1; // select LIVE
            ((EventsTopBinding) binding.third).chipAll.
                    setChecked(false);
            ((EventsTopBinding) binding.third).chipLive.
                    setChecked(true);
            selectedChip = ((EventsTopBinding) binding.third).chipLive;
        }else {
            autoSelectPending = false;
        }

        List sourceList;

        switch (filterIndex) {
            case 1:
                sourceList = liveEvents;
                break;
            case 2:
                sourceList = recentEvents;
                break;
            case 3:
                sourceList = upcomingEvents;
                break;
            default:
                sourceList = allEvents;
                break;
        }

        visibleEvents = sourceList;

        // An empty list shows the no-event layout in place of the list and returns before the
        // adapter is touched, so the adapter keeps its old items.
        if (visibleEvents.isEmpty()) {
            ((LinearLayout) binding.first).setVisibility(View.VISIBLE);
            ((RecyclerView) binding.second).setVisibility(View.GONE);
            return;
        }else  ((LinearLayout) binding.first).setVisibility(View.GONE);
        ((RecyclerView) binding.second).setVisibility(View.VISIBLE);

        // The application keeps the current banner ad and its action.
        application.currentBannerAd = bannerAd;
        application.currentBannerAdAction = bannerAdAction;

        if (eventAdapter == null) {

            Context context = getContext();
            EventAdapter adapter = new EventAdapter();
            adapter.context = context;
            adapter.application = (ProApplication) ((Activity) context).getApplication();
            // The adapter's lists are set before setBannerAd and setEvents run on them.
            adapter.items = new ArrayList<>();
            adapter.sectionItems = new ArrayList<>();
            adapter.eventItems = new ArrayList<>();
            adapter.bannerAdAction = bannerAdAction;
            adapter.setBannerAd(bannerAd);
            adapter.setEvents(visibleEvents);
            eventAdapter = adapter;
            ((RecyclerView) binding.second).setAdapter(eventAdapter);

            gridLayoutManager = new CustomLayoutManager(3);
            ((RecyclerView) binding.second).setLayoutManager(gridLayoutManager);
            ((RecyclerView) binding.second).addOnScrollListener(new EventsScrollListener(this, 1));
            lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
        } else {
            eventAdapter.updateEvents(
                    bannerAd,
                    bannerAdAction,
                    visibleEvents
            );
            ((RecyclerView) binding.second).smoothScrollToPosition(0);
        }

        // Without a title there is no chip row to hold focus, so the first item is highlighted
        // directly. The 200 ms delay on the main looper runs this after the current call returns.
        if (title == null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (eventAdapter != null) {
                    eventAdapter.focusedPosition
                            = 0;
                    eventAdapter.highlightFocused();
                }

            }, 200);
        }
    }

    /**
     * Writes the count of each status list into its chip label. For example, live = 3 gives "Live
     * (3)".
     */
    public final void setChipCounts(int all, int live, int upcoming, int recent) {

        chipBinding.chipAll.setText("All (" + all + ")");
        chipBinding.chipLive.setText("Live (" + live + ")");
        chipBinding.chipUpcoming.setText("Upcoming (" + upcoming + ")");
        chipBinding.chipRecent.setText("Recent (" + recent + ")");

    }

    /**
     * If the last visible position already equals the last chip, the chip is selected at once. A
     * move of exactly one from the selected chip uses smoothScrollToPosition, while a wrap or any
     * larger jump uses scrollToPosition, e.g. 6 chips, selected 5, RIGHT wraps to 0 and takes the
     * scrollToPosition path.
     */
    public final void scrollToChip() {
       int  selectedPosition = chipAdapter.selectedPosition;
       int lastVisibleChipPosition = horizontalLayoutManager.findLastVisibleItemPosition();

        // When the chip row's last visible position is its last chip, the chip is selected
        // directly without a scroll call.
        if ((chipAdapter.items.size() - 1) == lastVisibleChipPosition){
            selectChip();
            return;
        }

        // Neither scroll call selects the chip here, so chipAdapter.selectedPosition keeps its old
        // value until selectChip runs.
        if (chipPosition == selectedPosition - 1 || chipPosition == selectedPosition + 1) {
            chipBinding.eventTypeRv.smoothScrollToPosition(chipPosition);
        } else {
            chipBinding.eventTypeRv.scrollToPosition(chipPosition);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
