/*
 * Lists stored notification records with pull-to-refresh and text filtering. onCreateView must run
 * first, because every other method reads binding. onViewCreated then sets database and starts a
 * worker thread with BackgroundTask mode 0, which fills items and later calls refreshList on the
 * UI thread. refreshList builds the adapter once and switches between the list and the empty view,
 * while filterNotifications narrows what the adapter shows without changing items.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvero.live.room.db.AppDatabase;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.bindings.FragmentNotificationBinding;
import app.callbacks.ClickListener;
import app.listeners.MultiClickListener;
import adapters.PlaylistItemsAdapter;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.NotificationRecord;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NotificationsFragment extends OrientationFragment {
    public FragmentNotificationBinding binding;
    public AppDatabase database;
    /**
     * Written by the worker thread and read on the UI thread after the posted refresh; null until
     * the first load finishes.
     */
    public List items;
    /**
     * Null until the first non-empty refreshList.
     */
    public PlaylistItemsAdapter adapter;

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(true);
        ((SwipeRefreshLayout) binding.refreshLayout).setOnRefreshListener(new ClickListener(
                18,
                this
        ));
        ((CoordinatorLayout) binding.root).setOnClickListener(new NoOpClickListener());

        // Must be assigned before the thread starts, since BackgroundTask reads the DAO from this
        // field.
        database = AppDatabase.getInstance(getContext());

        new Thread(new BackgroundTask(
                this,
                0
        )).start();

        ((FloatingActionButton) binding.actionButton).setOnClickListener(new MultiClickListener(
                9,
                this
        ));
    }

    @Override
    public final void loadData() {
        ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(true);
        // The spinner is switched on first and switched off by refreshList when the posted UI task
        // runs. database must already have been set by onViewCreated.
        new Thread(new BackgroundTask(
                this,
                0
        )).start();
    }

    public final void filterNotifications(String query) {
        // Before the first load, or with nothing loaded, the call changes nothing.
        if (items == null || items.isEmpty()) {
            return;
        } else if (query.isEmpty()) {
            // An empty query restores the full list and hides the empty view.
            adapter.items = items;
            adapter.notifyDataSetChanged();
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
            ((TextView) binding.emptyView).setVisibility(View.GONE);
            return;
        }

        // Case-insensitive substring match on title or message: the query "Goal" becomes "goal"
        // and matches a record titled "Late goal!".
        String lowerCase = query.toLowerCase();
        ArrayList arrayList = new ArrayList();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            NotificationRecord record = (NotificationRecord) it.next();
            if (record.title.toLowerCase().contains(lowerCase) || record.message.toLowerCase().contains(lowerCase)) {
                arrayList.add(record);
            }
        }

        // With no match only the list is hidden; the adapter keeps its previous contents.
        if (arrayList.isEmpty()) {
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
        } else {
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
            // The filtered copy goes to the adapter, while items stays the full list, so a later
            // empty query can restore it.
            adapter.items = arrayList;
            adapter.notifyDataSetChanged();
        }
    }

    public final void refreshList() {
        // items must be non-null here; BackgroundTask sets it before posting this call.
        if (items.isEmpty()) {
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
            ((TextView) binding.emptyView).setVisibility(View.VISIBLE);
            ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(
                    false
            );
        } else {
            // The adapter is built once, with the current context, the items list and the
            // database. Later calls just swap in the list and redraw.
            if (adapter == null) {
                Context context = getContext();
                PlaylistItemsAdapter presenter = new PlaylistItemsAdapter();
                presenter.context = context;
                presenter.items = items;
                presenter.database = AppDatabase.getInstance(context);
                adapter = presenter;
                ((RecyclerView) binding.recyclerView).setAdapter(presenter);
                ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(context));
            } else {
                adapter.items = items;
                adapter.notifyDataSetChanged();
            }
            ((FloatingActionButton) binding.actionButton).setVisibility(View.VISIBLE);
            // The delete-all label is not part of the binding, so it is looked up from the root.
            binding.root.findViewById(ViewIds.delete_all_label).setVisibility(View.VISIBLE);
            ((TextView) binding.emptyView).setVisibility(View.GONE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
            ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(
                    false
            );
        }
    }

    /**
     * The variable viewId always holds the id being looked up, so the exception names the first missing
     * view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // Inflated with no parent; the root must be a CoordinatorLayout, or the cast below fails.
        View inflate = inflater.inflate(LayoutIds.fragment_notification, null, false);
        int viewId = ViewIds.delete_all_noti;
        FloatingActionButton deleteAllNoti = ViewBindings.findChildViewById(inflate, viewId);
        if (deleteAllNoti != null) {
            viewId = ViewIds.not_available;
            TextView notAvailable = ViewBindings.findChildViewById(inflate, viewId);
            if (notAvailable != null) {
                viewId = ViewIds.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, viewId);
                if (recyclerView != null) {
                    viewId = ViewIds.refresh_layout;
                    SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(inflate, viewId);
                    if (refreshLayout != null) {
                        CoordinatorLayout root = (CoordinatorLayout) inflate;
                        // Reached only when all four views were found.
                        binding = new FragmentNotificationBinding(root, deleteAllNoti, notAvailable, recyclerView, refreshLayout);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }
}
