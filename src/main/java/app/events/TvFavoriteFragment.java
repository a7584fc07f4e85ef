/*
 * Shows the user's favorite events as a TV list and moves a selection through it with D-pad keys.
 * onViewCreated either starts a background TvFavoriteTask for the first load or rebuilds the
 * adapter from the channels already held, and showChannels puts the list on screen and creates the
 * adapter and layout manager once. onKey reads adapter.selectedPosition and the visible range of
 * layoutManager to choose between selecting a row directly and scrolling to it. filterChannels
 * only narrows what the adapter shows, while channels keeps the full list.
 */
package app.events;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.playlist.ChannelAdapter;
import app.playlist.ChannelViewHolder;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import callbacks.ClickListener;

import com.zenvero.live.tv.CustomLayoutManager;

import channels.Event;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

import listeners.ScrollListener;

/**
 * TV list of favorite events, driven by D-pad keys through onKey. The event list is fetched on
 * a background thread the first time and kept in channels after that.
 */
public class TvFavoriteFragment extends TvBaseFragment {
    /**
     * Set in onCreateView. first is used as the not-available TextView, second as the RecyclerView
     * and third as the SwipeRefreshLayout root.
     */
    public ThreeViewBinding binding;
    public ChannelAdapter adapter;
    public CustomLayoutManager layoutManager;
    public Handler handler;
    /**
     * Created together with handler on the first Enter press and reused afterwards, so
     * removeCallbacks on key release always targets the instance that was posted.
     */
    public TvFavoriteTask enterRunnable;
    /**
     * Full unfiltered list. It stays null until the first load arrives, and filterChannels reads
     * it but never replaces it.
     */
    public ArrayList<Event> channels;
    public int lastPosition;
    /**
     * Target row of the last key move. It can differ from adapter.selectedPosition while a scroll
     * is still bringing that row on screen.
     */
    public int selectedIndex;
    public boolean keyHandled = true;
    /**
     * True while focus sits above the list with no row styled as selected. DOWN clears it, and UP
     * from any of the first five rows sets it again.
     */
    public boolean atTop = true;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((SwipeRefreshLayout) binding.third).setRefreshing(true);
        ((SwipeRefreshLayout) binding.third).setOnRefreshListener(new ClickListener(28, this));

        // A null list means this fragment has never loaded, so the fetch runs off the main thread
        // and the spinner started above stays on until showChannels stops it.
        if (channels == null) {
            new Thread(new TvFavoriteTask(this, 1)).start();
        } else {
            // The held adapter belongs to the old view, so the new view gets its own.
            adapter = null;
            showChannels(channels);
        }
    }

    @Override
    public final void filterChannels(String query) {
        // Before the first load there is nothing to filter and no adapter yet, so the call is
        // ignored.
        if (channels == null) return;

        // An empty query restores the full list and resets the placeholder text to its default.
        if (query.isEmpty()) {
            adapter.setChannels(channels);
            ((RecyclerView) binding.second).setVisibility(View.VISIBLE);
            ((TextView) binding.first).setVisibility(View.GONE);
            ((TextView) binding.first).setText("Channels not available!");
            return;
        }

        ArrayList<Event> filteredList = new ArrayList<>();
        // Matching is a case-insensitive substring test on the name, and entries with a null name
        // never match. For example, the query "foot" keeps "Football Live" and drops "Tennis".
        for (Event channel : channels) {
            if (channel.name != null &&
                    channel.name.toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(channel);
            }
        }

        // When nothing matches, the list is hidden and the placeholder is shown. The adapter keeps
        // its previous rows.
        if (filteredList.isEmpty()) {
            ((RecyclerView) binding.second).setVisibility(View.GONE);
            ((TextView) binding.first).setVisibility(View.VISIBLE);
            ((TextView) binding.first).setText("No Channel Found.");
        } else {
            ((RecyclerView) binding.second).setVisibility(View.VISIBLE);
            ((TextView) binding.first).setVisibility(View.GONE);
            adapter.setChannels(filteredList);
        }
    }

    public final boolean hasNextPage() {
        // True only while not every item is on screen. With 10 items and 4 visible this is true;
        // with an empty list it is false.
        return layoutManager.findFirstVisibleItemPosition() > 0 || layoutManager.findLastVisibleItemPosition() < adapter.channels.size() - 1;
    }

    public final void focusCurrentItem() {
        // findViewHolderForAdapterPosition can return null when the row at selectedIndex has no
        // holder. Nothing is selected then, and keyHandled stays false.
        ChannelViewHolder holder = (ChannelViewHolder) ((RecyclerView) binding.second).findViewHolderForAdapterPosition(selectedIndex);
        if (holder != null) {
            adapter.selectChannel(holder, selectedIndex);
            keyHandled = true;
        }
    }

    public final void updateScrollFlag() {
        // scrollFlag comes from TvBaseFragment. An index of 4 gives false and an index of 5 gives
        // true.
        scrollFlag = selectedIndex >= 5;
    }

    @Override
    public final boolean onKey(int action, int keyCode) {
        // Until showChannels has built the adapter, every key falls through to other handlers.
        if (adapter == null) return false;
        // Only focusCurrentItem sets this back to true. A branch that only scrolls leaves it
        // false.
        keyHandled = false;

        if (action == KeyEvent.ACTION_DOWN) {
            int pos = adapter.selectedPosition;
            int totalItems = adapter.channels.size();
            int lastItem = totalItems - 1;
            int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
            int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();

            // Horizontal navigation (LEFT/RIGHT) - wraps around
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // On the first row, when the list is longer than the screen, the selection wraps
                // to the last row with an instant jump rather than a smooth scroll.
                if (pos == 0 && hasNextPage()) {
                    selectedIndex = lastItem;
                    ((RecyclerView) binding.second).scrollToPosition(selectedIndex);
                } else if (pos != 0 && pos == firstVisiblePos) {
                    selectedIndex = pos - 1;
                    ((RecyclerView) binding.second).smoothScrollToPosition(selectedIndex);
                } else {
                    // This branch is reached when the previous row is already on screen. When
                    // every row fits on screen, position 0 wraps to lastItem here without
                    // scrolling.
                    selectedIndex = pos != 0 ? pos - 1 : lastItem;
                    focusCurrentItem();
                }
                updateScrollFlag();
                return true;

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // On the last row of a list that does not fit on screen, the selection wraps back
                // to row 0.
                if (pos == lastItem && hasNextPage()) {
                    selectedIndex = 0;
                    ((RecyclerView) binding.second).scrollToPosition(selectedIndex);
                } else if (pos != lastItem && pos == lastVisiblePos) {
                    selectedIndex = pos + 1;
                    ((RecyclerView) binding.second).smoothScrollToPosition(selectedIndex);
                } else {
                    selectedIndex = pos != lastItem ? pos + 1 : 0;
                    focusCurrentItem();
                }
                updateScrollFlag();
                return true;

            // Vertical navigation (UP/DOWN) - with 5-item jumps
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // The first DOWN only moves focus into the list by styling the current row. It
                // does not move the selection.
                if (atTop) { atTop = false; adapter.applySelectedStyle(); return true; }
                int jumpIndex = Math.min(lastItem, pos + 5);
                // With 12 rows, position 7 is past 12 - 6 = 6, so it wraps to 0 when the list does
                // not fit. At position 3 with lastVisiblePos 4 the test 3 > -1 holds, so the list
                // scrolls smoothly to min(11, 8) = 8.
                if (pos > totalItems - 6 && hasNextPage()) {
                    selectedIndex = 0;
                    ((RecyclerView) binding.second).scrollToPosition(selectedIndex);
                } else if (pos > lastVisiblePos - 5) {
                    selectedIndex = jumpIndex;
                    ((RecyclerView) binding.second).smoothScrollToPosition(selectedIndex);
                } else {
                    selectedIndex = jumpIndex;
                    focusCurrentItem();
                }
                updateScrollFlag();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Any of the first five rows leaves the list upward instead of jumping, so from
                // here on pos is at least 5.
                if (pos < 5) { atTop = true; adapter.clearSelectedStyle(); return true; }
                // Because pos is at least 5, this is simply pos - 5. With pos 7 and
                // firstVisiblePos 4 the test 7 < 9 holds, so the list scrolls to row 2.
                int jumpIndex = Math.max(0, pos - 5);
                if (pos < 5 && hasNextPage()) {
                    selectedIndex = lastItem;
                    ((RecyclerView) binding.second).scrollToPosition(selectedIndex);
                } else if (pos < firstVisiblePos + 5) {
                    selectedIndex = jumpIndex;
                    ((RecyclerView) binding.second).smoothScrollToPosition(selectedIndex);
                } else {
                    selectedIndex = jumpIndex;
                    focusCurrentItem();
                }
                updateScrollFlag();
                return true;

            // Center/Enter pressed - schedule the delayed action; releasing the key cancels it
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                    enterRunnable = new TvFavoriteTask(this, 0);
                }
                // Key repeats while Enter is held post the runnable again. It runs only if no
                // release arrives within 500 ms of a post.
                handler.postDelayed(enterRunnable, 500L);
                return true;
            }

        } else if (action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                // removeCallbacks drops every pending post of the same runnable, so a short press
                // never triggers the delayed action.
                if (handler != null) handler.removeCallbacks(enterRunnable);
                // A short press acts as a tap on the selected row's card, except while the adapter
                // is waiting for a favorite result.
                if (!adapter.awaitingFavoriteResult && adapter.selectedHolder != null)
                    adapter.selectedHolder.card.callOnClick();
                return true;
            }
        }
        // ACTION_UP for non-Enter keys and any other action are left unconsumed.
        return false;
    }

    public final void showChannels(ArrayList<Event> channels) {
        this.channels = channels;

        // The adapter, layout manager and scroll listener are set up only when there is no
        // adapter. After that, new data only replaces the rows.
        if (adapter == null) {
            adapter = new ChannelAdapter(getContext(), channels);
            adapter.highlightOnBind = false;
            ((RecyclerView) binding.second).setHasFixedSize(true);
            ((RecyclerView) binding.second).setAdapter(adapter);
            layoutManager = new CustomLayoutManager(5);
            ((RecyclerView) binding.second).setLayoutManager(layoutManager);
            ((RecyclerView) binding.second).addOnScrollListener(new ScrollListener(4,this));
        } else {
            // Rebound rows show the selection only when focus is inside the list.
            adapter.highlightOnBind = !atTop;
            adapter.setChannels(channels);
        }

        // Reached on both paths, so the refresh spinner stops and the list becomes visible after
        // every load or reload.
        lastPosition = layoutManager.findLastVisibleItemPosition();
        ((SwipeRefreshLayout) binding.third).setRefreshing(false);
        ((RecyclerView) binding.second).setVisibility(View.VISIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent. Its root must be the SwipeRefreshLayout because
        // it is cast to one below.
        View view = inflater.inflate(LayoutIds.fragment_tv_favorite, null, false);
        int id = ViewIds.not_available;
        TextView notAvailable = ViewBindings.findChildViewById(view, id);
        if (notAvailable != null) {
            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                SwipeRefreshLayout root = (SwipeRefreshLayout) view;
                binding = new ThreeViewBinding(root, notAvailable, recyclerView, root, 6);
                return root;
            }
        }
        // id still holds the lookup that failed, so the exception names the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
