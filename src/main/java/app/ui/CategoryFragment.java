/*
 * Shows channel categories in a grid with pull-to-refresh and a text search. Categories come
 * either from the activity-scoped view model, when an earlier load cached them, or from app.json
 * through AppUtils.loadUrl. CategoryRefreshCallback parses, stores and passes that reply to
 * showCategories. showCategories parses the array into allCategories, builds or refreshes the
 * adapter and reapplies any pending query, while filterCategories narrows a copy of allCategories
 * into the adapter. A query typed before any data arrives is kept in searchQuery and applied once
 * showCategories runs.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ChannelAdapter;
import app.databinding.FragmentCategoryBinding;
import core.Navigator;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import utils.AppUtils;
import viewmodels.CategoryInfo;
import androidx.viewbinding.ViewBindings;

import channels.Channel;

import java.util.ArrayList;

import org.json.JSONArray;

public class CategoryFragment extends OrientationFragment {
    /**
     * Created by the first showCategories call that parses a non-empty list. Filtering and reloads
     * then replace its items list instead of building a new adapter.
     */
    public ChannelAdapter adapter;
    /**
     * Captured in onCreateView and handed to the adapter when the adapter is first created.
     */
    public Context context;
    public JSONArray categories;
    public CategoryInfo viewModel;
    public Navigator navigator;
    public FragmentCategoryBinding binding;
    /**
     * Unfiltered result of Channel.parseChannels and the source every filter is taken from. It
     * stays null until a reply with at least one element arrives.
     */
    public ArrayList allCategories;
    /**
     * The last applied query, where "" means no filter. filterCategories compares a new query
     * against it to tell a cleared search from no search at all.
     */
    public String searchQuery = "";
    
    @Override
    public final void onLayoutModeChanged(int col) {
        // Called from OrientationFragment.onConfigurationChanged with a column count. A new
        // manager with col spans replaces the old one, so a rotation from 3 to 5 columns lays the
        // current items out again.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), col);
        binding.recyclerView.setLayoutManager(layoutManager);
    }
    
    @Override
    public final void loadData() {
        // The spinner is turned on before the request. CategoryRefreshCallback.onResponse turns it
        // off on success (through showCategories), on a failed load or on bad JSON.
        binding.swipeRefreshLayout.setRefreshing(true);
        AppUtils.loadUrl(getContext(), AppUtils.resolvePath(getContext(), "app.json"), null, new CategoryRefreshCallback(this), false);
    }
    
    public final void filterCategories(String query) {
        // With no data yet the query is only remembered, and showCategories reapplies it after the
        // first load.
        if (allCategories == null) {
            searchQuery = query;
            return;
        }
        
        // Clearing a previous query restores the full list
        if (query.isEmpty()) {
            if (!searchQuery.isEmpty()) {
                searchQuery = "";
                // The adapter gets its own copy, so later filtering never changes allCategories
                // itself.
                adapter.items = new ArrayList<>(allCategories);
                adapter.notifyDataSetChanged();
                binding.recyclerView.setVisibility(View.VISIBLE);
                TextView txt = binding.notAvailable;
                txt.setVisibility(View.GONE);
                // The message is reset here because the failure path in showCategories only
                // changes visibility, so a later failed load should not show the search wording.
                txt.setText("Categories not available!");
                return;
            }
        }
        
        ArrayList filteredList = new ArrayList<>();
        
        for (Channel channel : (ArrayList<Channel>) allCategories) {
            // This is a case-insensitive substring match. For example, the query "new" keeps
            // "News" and "Newcastle" and skips channels whose name is null. An empty query with no
            // earlier query also reaches this loop and keeps every named channel.
            if (channel.name != null && channel.name.toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(channel);
            }
        }
        
        // When nothing matches, only visibility changes, and the adapter keeps its previous items
        // behind the hidden list.
        if (filteredList.isEmpty()) {
            binding.recyclerView.setVisibility( View.GONE);
            TextView txt = binding.notAvailable;
            txt.setVisibility(View.VISIBLE);
            txt.setText("No Category Found.");
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            TextView txt = binding.notAvailable;
            txt.setVisibility(View.GONE);
            adapter.items = new ArrayList<>(filteredList);
            adapter.notifyDataSetChanged();
        }
        
        // The query is stored last so that the clearing branch above can tell an active search
        // from none on the next call.
        searchQuery = query;
    }
    
    public final void showCategories(JSONArray categories) {
        // The spinner is stopped first, for every outcome, including a null or empty array.
        binding.swipeRefreshLayout.setRefreshing(false);
        if (categories != null && categories.length() > 0) {
            // This is overwritten even when parsing yields an empty list, in which case the code
            // falls through to the not-available view.
            allCategories = Channel.parseChannels(categories);
            if (!allCategories.isEmpty()) {
                // The adapter is created once. Later calls replace its items, notify it, and scroll
                // to the top.
                if (adapter == null) {
                    adapter = new ChannelAdapter(1);
                    adapter.context = context;
                    adapter.callback = new CategoryRefreshCallback(this);
                    adapter.items = new ArrayList<>(allCategories);
                    binding.recyclerView.setAdapter(adapter);
                    
                    // The grid uses 3 columns in portrait and 5 in landscape, matching the
                    // non-compact counts that OrientationFragment passes on rotation.
                    int columns = 3;
                    if (isLandscape()) columns = 5;
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns);
                    binding.recyclerView.setLayoutManager(layoutManager);
                    
                    if (!searchQuery.isEmpty()) {
                        filterCategories(searchQuery);
                    }
                    
                } else {
                    adapter.items = new ArrayList<>(allCategories);
                    adapter.notifyDataSetChanged();
                    // Scrolls back to the top so that a refreshed list does not stay at its old
                    // position.
                    binding.recyclerView.smoothScrollToPosition(0);
                    
                    if (!searchQuery.isEmpty()) {
                        filterCategories(searchQuery);
                    }
                }
                
                // A reapplied filter has already set the visibility.
                if (searchQuery.isEmpty()) {
                TextView txt = binding.notAvailable;
                txt.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
        // For an empty or unusable reply only the message is shown, and the list and adapter keep
        // whatever they held before.
        TextView txt = binding.notAvailable;
        txt.setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so categories and navigator are shared with it. Cached
        // categories survive a view rebuild.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        viewModel = viewModelProvider.get(CategoryInfo.class);
        categories = viewModel.categories;
        navigator = viewModel.navigator;
    }
    
    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.fragment_category, null, false);
        int id = ViewIds.not_available;

        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds.recycler_view;

            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                // The inflated root is itself the SwipeRefreshLayout, so it is passed both as the
                // binding root and as its refresh field.
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                
                binding = new FragmentCategoryBinding(
                        swipeRefreshLayout, textView, recyclerView, swipeRefreshLayout);
                
                // The spinner starts on. With cached categories, showCategories turns it off at
                // once; otherwise it stays on until a load response stops it.
                swipeRefreshLayout.setRefreshing(true);

    
                context = getContext();
                if (categories != null) {
    
                    showCategories(categories);
                }
                // A swipe calls CategoryRefreshCallback.onRefresh, which requests app.json again.
                binding.swipeRefreshLayout.setOnRefreshListener(new CategoryRefreshCallback(this));
                return binding.rootView;
            }
        }
        // id still holds the lookup that failed, so the exception names the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
