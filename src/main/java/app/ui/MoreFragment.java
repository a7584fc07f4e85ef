/*
 * Shows a random sample of up to 15 channel events in a three-column grid. onCreateView builds the
 * binding, and onViewCreated resets the lists and calls startLoading. startLoading shows the
 * progress bar and posts a deferred task to the main looper after one second. showRandomSample
 * fills selectedItems from the list it is given and switches between the grid and the
 * not-available text. The adapter is created on the first non-empty sample and reused afterwards.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvero.live.app.ProApplication;

import app.events.ThreeViewBinding;
import app.main.ChannelAdapter;
import app.main.ChannelItemAdapter;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.tasks.DeferredTask;
import channels.Event;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public class MoreFragment extends androidx.fragment.app.Fragment {
    public ThreeViewBinding binding;

    public ProApplication app;
    public ChannelItemAdapter repository;
    public ArrayList items;
    public ChannelAdapter adapter;

    /**
     * Reused list: it is cleared and refilled on every sample, and it is the same list the adapter
     * was first built with.
     */
    public ArrayList selectedItems;

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        app = (ProApplication) requireActivity().getApplication();

        items = new ArrayList<>();
        selectedItems = new ArrayList<>();

        startLoading();
    }

    public final void startLoading() {
        ((TextView) binding.first).setVisibility(View.GONE);
        ((RecyclerView) binding.third).setVisibility(View.GONE);
        ((ProgressBar) binding.second).setVisibility(View.VISIBLE);

        // Posting to the main looper makes the deferred task run on the UI thread after 1000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask(6, this), 1000);
    }

    public final void showRandomSample(final ArrayList cachedChannels) {
        selectedItems.clear();
        // The indices are distinct, so no event is added twice; HashSet iteration order decides
        // the display order.
        for (int index : (HashSet<Integer>) randomIndices(cachedChannels.size(), 15)) {
            selectedItems.add((Event) cachedChannels.get(index));
        }

        if (selectedItems.isEmpty()) {
            ((RecyclerView) binding.third).setVisibility(View.GONE);
            ((TextView) binding.first).setVisibility(View.VISIBLE);
        } else {
            if (adapter == null) {
                adapter = new ChannelAdapter(requireContext(), selectedItems);
                adapter.isLoaded = true;
                ((RecyclerView) binding.third).setAdapter(adapter);
                ((RecyclerView) binding.third).setLayoutManager(new GridLayoutManager(requireContext(), 3));
            } else {
                // Later samples hand the refilled list to the existing adapter instead of building
                // a new one, so the grid keeps its layout manager.
                adapter.setItems(selectedItems);
            }
            ((RecyclerView) binding.third).setVisibility(View.VISIBLE);
            ((TextView) binding.first).setVisibility(View.GONE);
        }
    }

    /**
     * Draws random indices in [0, totalItems) until limit distinct ones are found, limit being the
     * smaller of the two counts. For example, 4 items and a sample of 15 give a limit of 4, so the
     * loop runs until 0 to 3 have all been drawn. With 0 items the limit is 0, so nextInt is never
     * called with a zero bound.
     */
    public static HashSet randomIndices(int totalItems, int sampleSize) {
        Random random = new Random();
        HashSet uniqueNumbers = new HashSet<>();
        int limit = Math.min(totalItems, sampleSize);

        while (uniqueNumbers.size() < limit) {
            int num = random.nextInt(totalItems);
            uniqueNumbers.add(num);
        }
        return uniqueNumbers;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // Inflated without a parent; the root is cast to LinearLayout below.
        View inflate = inflater.inflate(LayoutIds.fragment_more, null, false);
        int viewId = ViewIds.not_available;
        TextView notAvailable = androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
        if (notAvailable != null) {
            int progress = ViewIds.progress;
            ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(inflate, progress);
            if (progressBar != null) {
                int recycler_view = ViewIds.recycler_view;
                RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, recycler_view);
                if (recyclerView != null) {
                    LinearLayout root = (LinearLayout) inflate;
                    binding = new ThreeViewBinding(root, notAvailable, progressBar, recyclerView, 4);
                    return root;
                }
                // The viewId variable now holds the id that was not found, so the exception
                // names the first missing view.
                viewId = recycler_view;
            } else {
                viewId = progress;
            }
        }
        // Reached when any of the three views is missing; the resource name of its id goes into
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }
}
