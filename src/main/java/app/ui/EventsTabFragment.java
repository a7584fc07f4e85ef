/*
 * Copies the activity's PageInfo into config once, at creation. It then either draws that config
 * at once or, when no events were present, shows the spinner and fetches app.json. showEvents
 * splits the events by status, fills the chip counts, rebuilds the category cards and shows the
 * filtered list. filterEvents is the single place where the status chip, the category and the
 * search text combine, and the chip callback and filterByCategory both call it.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ChannelAdapter;
import app.databinding.FragmentEventBinding;
import app.listeners.MultiClickListener;
import app.main.ChannelItemAdapter;
import app.model.AppConfig;

import channels.Category;
import channels.Event;
import channels.Match;

import viewmodels.PageInfo;

/**
 * The phone Events tab: the message card, the status chips (All, Live, Recent, Upcoming) with
 * counts, the category cards and the event list with its banner row. EventsCallback is its
 * refresh listener (re-reads app.json), network callback and chip listener.
 */
public final class EventsTabFragment extends OrientationFragment {
    public FragmentEventBinding binding;
    /** The empty view, under the name the category cards use. */
    public FragmentEventBinding emptyBinding;
    /**
     * Empty until onCreate copies PageInfo; EventsCallback overwrites its fields on each
     * successful reply.
     */
    public AppConfig config = new AppConfig();
    public ChannelItemAdapter adapter;
    /**
     * This is app.adapter.ChannelAdapter, not the app.main one used for channel grids.
     */
    public ChannelAdapter categoryAdapter;
    /** The message card's target, opened by MultiClickListener kind 8. */
    public Event event = new Event();
    /** 0 all, 1 live, 2 recent, 3 upcoming. */
    public int filterMode;
    public String searchQuery = "";
    public String categoryName = "All";
    /**
     * Empty at first, so filterEvents called before showEvents returns an empty list.
     */
    public List allItems = new ArrayList(), liveItems = new ArrayList(), todayItems = new ArrayList(), otherItems = new ArrayList();

    public EventsTabFragment() {
    }

    public final Context currentContext() {
        // getContext is null once the fragment is detached.
        return getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so every fragment of the activity sees the same PageInfo. Later
        // refreshes change config, not PageInfo.
        PageInfo pageInfo = new ViewModelProvider(requireActivity()).get(PageInfo.class);
        config.events = pageInfo.events;
        config.message = pageInfo.message;
        config.messageUrl = pageInfo.messageUrl;
        config.bannerAd = pageInfo.bannerAd;
        config.bannerAdAction = pageInfo.bannerAdAction;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = emptyBinding = FragmentEventBinding.inflate(inflater, container);
        EventsCallback callback = new EventsCallback(this);
        binding.swipeRefresh.setOnRefreshListener(callback);
        binding.chipGroupFilter.setOnCheckedChangeListener(callback);
        binding.messageCard.setOnClickListener(new MultiClickListener(8, this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.eventTypeRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        if (config.events != null) {
            showEvents();
        } else {
            binding.swipeRefresh.setRefreshing(true);
            // Called directly because setRefreshing(true) only shows the spinner and does not
            // invoke the listener.
            callback.onRefresh();
        }
        return binding.root;
    }

    /** Shows config: the message, the counts, the category cards and the filtered events. */
    public void showEvents() {
        binding.swipeRefresh.setRefreshing(false);
        // An empty or null message hides the card and leaves event.url as it was.
        if (!TextUtils.isEmpty(config.message)) {
            binding.messageTxt.setText(config.message);
            binding.messageTxt.setSelected(true);
            event.url = config.messageUrl;
            binding.messageCard.setVisibility(View.VISIBLE);
        } else {
            binding.messageCard.setVisibility(View.GONE);
        }

        ArrayList lists = Match.splitByStatus(config.events);
        allItems = (List) lists.get(0);
        liveItems = (List) lists.get(1);
        // status "today" is upcoming, any other status recent (as the category counts read them)
        otherItems = (List) lists.get(2);
        todayItems = (List) lists.get(3);
        // The argument order (today before other) differs from the list order. For example, 10
        // events with 2 live, 3 today and 5 other show "All (10)", "Live (2)", "Upcoming (3)" and
        // "Recent (5)".
        updateCounts(allItems.size(), liveItems.size(), todayItems.size(), otherItems.size());

        // Each redraw resets the category to "All" but keeps filterMode and searchQuery.
        categoryName = "All";
        // A new category adapter is built on every redraw, its callback bound to this fragment.
        categoryAdapter = new ChannelAdapter(0);
        categoryAdapter.context = getContext();
        categoryAdapter.callback = new EventsCallback(this);
        // The cards are built from all events, not the filtered ones, so they do not shrink with
        // the status chip.
        categoryAdapter.items = Category.buildCategories(allItems);
        binding.eventTypeRv.setAdapter(categoryAdapter);

        List events = filterEvents(searchQuery);
        binding.emptyView.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
        // The list adapter is created once; later redraws only pass it new data and banner values.
        if (adapter == null) {
            adapter = new ChannelItemAdapter(getActivity(), events, config.bannerAd, config.bannerAdAction);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.updateData(config.bannerAd, config.bannerAdAction, events);
        }
    }

    /** The chip texts with their counts: all, live, today (upcoming) and other (recent). */
    public void updateCounts(int total, int live, int today, int other) {
        binding.chipAll.setText("All (" + total + ")");
        binding.chipLive.setText("Live (" + live + ")");
        binding.chipUpcoming.setText("Upcoming (" + today + ")");
        binding.chipRecent.setText("Recent (" + other + ")");
    }

    /** Selects the category of the cards ("All" for every one) and returns the filtered events. */
    public List filterByCategory(String name) {
        categoryName = name;
        // Only returns the list; the caller shows it and sets the empty view.
        return filterEvents(searchQuery);
    }

    /**
     * The events of the chosen status chip and category whose title, opponent, category or info
     * contains query (case-insensitive).
     */
    public List filterEvents(String query) {
        searchQuery = query == null ? "" : query;
        // For example, filterMode 3 reads todayItems; any value outside 1 to 3 reads allItems.
        List source = filterMode == 1 ? liveItems : filterMode == 2 ? otherItems : filterMode == 3 ? todayItems : allItems;
        String q = searchQuery.toLowerCase();
        ArrayList result = new ArrayList();
        for (Object o : source) {
            Match m = (Match) o;
            // Category is compared after trimming and case-sensitively: " Football " matches
            // "Football", but "football" does not. A null category passes only under "All".
            if (!"All".equals(categoryName) && (m.category == null || !m.category.trim().equals(categoryName))) continue;
            // The query is lowercased once; an empty query keeps every event of the chosen status
            // and category.
            if (q.isEmpty() || contains(m.title, q) || contains(m.opponent, q) || contains(m.category, q) || contains(m.info, q)) {
                result.add(m);
            }
        }
        return result;
    }

    private static boolean contains(String text, String query) {
        // A null field never matches.
        return text != null && text.toLowerCase().contains(query);
    }
}
