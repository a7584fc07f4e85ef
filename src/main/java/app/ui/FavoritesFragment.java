/*
 * Shows the user's favorite channels in a grid, with pull-to-refresh and a text filter.
 * onCreateView builds the binding by hand, shows the refresh spinner and calls loadChannels, which
 * runs a FavoritesTask on a new background thread that later posts its result back to the UI
 * thread. filterChannels narrows the stored channel list by a case-insensitive name match and
 * switches between the list and the not-available message. A query that arrives while channels is
 * null is only stored.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvero.live.app.ProApplication;

import java.util.ArrayList;

import app.main.ChannelAdapter;
import app.databinding.FragmentFavoriteBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBindings;
import channels.Event;

public class FavoritesFragment extends OrientationFragment {
    public ChannelAdapter adapter;
    public ProApplication app;
    public ArrayList<Event> channels;
    public Context context;
    public FragmentFavoriteBinding binding;
    public String query = "";

    /**
     * Each call starts a separate thread, so a pull-to-refresh during a load runs a second load
     * alongside the first.
     */
    public final void loadChannels() {
        new Thread(new FavoritesTask(this, 0)).start();
    }

    public final void filterChannels(String query) {
        if (channels == null) {
            this.query = query;
            return;
        }

        // Clearing a non-empty query restores the full list without scanning. Clearing when the
        // stored query is already empty falls through to the scan, where "" matches every event
        // with a name.
        if (query.isEmpty() && !this.query.isEmpty()) {
            this.query = "";
            adapter.setItems(channels);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.notAvailable.setVisibility(View.GONE);
            binding.notAvailable.setText("Not any channel is favorite!");

            return;
        }

        ArrayList<Event> filterList = new ArrayList<>();
        for (Event event : channels) {
            // Events with a null name never match, even for an empty query; for example "news"
            // matches "World NEWS".
            if (event.name != null && event.name.toLowerCase().contains(query.toLowerCase())) {
                filterList.add(event);
            }
        }

        if (filterList.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.notAvailable.setVisibility(View.VISIBLE);
            binding.notAvailable.setText("No Channel Found.");
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.notAvailable.setVisibility(View.GONE);
            adapter.setItems(filterList);
        }

        // The stored query is what the next call compares against to detect a cleared filter.
        this.query = query;
    }

    @Override
    public final void onLayoutModeChanged(int mode) {
        // mode is used as the grid's span count, so 2 gives two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), mode);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // id always holds the last view looked up, so the exception below names whichever required
        // child was missing.
        View view = inflater.inflate(LayoutIds.fragment_favorite, null, false);

        int id = ViewIds.not_available;
        TextView notAvailable = ViewBindings.findChildViewById(view, id);
        if (notAvailable != null) {
            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                // The inflated root is cast to SwipeRefreshLayout and passed twice, as both the
                // binding's root and its swipeRefresh.
                SwipeRefreshLayout root = (SwipeRefreshLayout) view;
                binding = new FragmentFavoriteBinding(root, notAvailable, recyclerView, root);

                binding.swipeRefresh.setRefreshing(true);

                // app and context are set before the first load starts.
                app = (ProApplication) getActivity().getApplication();
                context = getContext();
                loadChannels();

                binding.swipeRefresh.setOnRefreshListener(() -> {
                    loadChannels();
                });

                return binding.root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void loadData() {
        // Does the same as a pull-to-refresh, but shows the spinner itself.
        binding.swipeRefresh.setRefreshing(true);
        loadChannels();
    }
}
