/*
 * Shows sport events fetched from the URL given in the "api" argument as a TV list and moves a
 * selection through it with D-pad keys. onCreate stores the argument, and onCreateView binds the
 * views, resolves the URL with any headers appended after "|" and starts the load, with the result
 * handled through a ClickListener. showChannels builds the adapter and layout manager once and
 * replaces rows on later calls. onKey uses adapter.selectedPosition and the visible range of
 * layoutManager to decide between selecting a row directly and scrolling to it. filterChannels
 * narrows what the adapter shows without touching channels.
 */
package app.events;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import bindings.FragmentSportsBinding;

import app.playlist.ChannelAdapter;
import app.playlist.ChannelViewHolder;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import callbacks.ClickListener;

import com.zenvero.live.tv.CustomLayoutManager;

import channels.Event;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

import utils.AppUtils;

import http.RequestHeaders;

import listeners.ScrollListener;

import tasks.FragmentTask;

/**
 * TV list of sport events loaded from the "api" argument, driven by D-pad keys through onKey.
 */
public class TvSportsFragment extends TvBaseFragment {
    public FragmentSportsBinding binding;
    /**
     * Captured in onCreateView and used when showChannels creates the adapter.
     */
    public Context context;
    public ChannelAdapter adapter;
    public CustomLayoutManager layoutManager;
    public Handler handler;
    /**
     * Built together with handler on the first Enter press and reused, so a release always cancels
     * the same instance that was posted.
     */
    public FragmentTask enterRunnable;
    /**
     * Full unfiltered list, set by showChannels and only read by filterChannels.
     */
    public ArrayList<Event> channels;
    /**
     * Value of the "api" argument. It is either a full http or https URL or a value passed to
     * AppUtils.resolvePath, optionally followed by "|" and header text.
     */
    public String apiUrl;
    public int lastPosition;
    /**
     * Target row of the last key move. It can run ahead of adapter.selectedPosition while a scroll
     * is still bringing that row on screen.
     */
    public int selectedIndex;
    public boolean keyHandled = true;
    /**
     * True while focus is above the list with no row styled. DOWN clears it, and UP from any of
     * the first five rows sets it again.
     */
    public boolean atTop = true;
    /**
     * Decided from apiUrl in onCreateView and read again by showChannels to choose the adapter's
     * sourceUrl.
     */
    public boolean isAbsoluteUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only "api" is read. apiUrl stays null without arguments, yet onCreateView calls
        // apiUrl.contains, so the argument is required before onCreateView runs.
        BaseBundle arguments = getArguments();
        if (arguments != null)
            apiUrl = arguments.getString("api");
    }

    @Override
    public final boolean onKey(int action, int keyCode) {
        // Keys are not consumed until a load has created the adapter.
        if (adapter == null) return false;
        // Reset on each event. Only focusCurrentItem sets it back to true, so moves that only
        // scroll leave it false.
        keyHandled = false;

        if (action == KeyEvent.ACTION_DOWN) {
            int pos = adapter.selectedPosition;
            int totalItems = adapter.channels.size();
            int lastItem = totalItems - 1;
            int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
            int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();

            // Horizontal navigation (LEFT/RIGHT) - wraps around
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // On the first row of a list longer than the screen, LEFT wraps to the last row
                // with an instant jump.
                if (pos == 0 && hasNextPage()) {
                    selectedIndex = lastItem;
                    ((RecyclerView) binding.recyclerView).scrollToPosition(selectedIndex);
                } else if (pos != 0 && pos == firstVisiblePos) {
                    selectedIndex = pos - 1;
                    ((RecyclerView) binding.recyclerView).smoothScrollToPosition(selectedIndex);
                } else {
                    // The previous row is on screen here. When all rows fit on screen, position 0
                    // wraps to lastItem without scrolling.
                    selectedIndex = pos != 0 ? pos - 1 : lastItem;
                    focusCurrentItem();
                }
                updateScrollFlag();
                return true;

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // On the last row of a list that does not fit on screen, RIGHT wraps to row 0 with
                // an instant jump.
                if (pos == lastItem && hasNextPage()) {
                    selectedIndex = 0;
                    ((RecyclerView) binding.recyclerView).scrollToPosition(selectedIndex);
                } else if (pos != lastItem && pos == lastVisiblePos) {
                    selectedIndex = pos + 1;
                    ((RecyclerView) binding.recyclerView).smoothScrollToPosition(selectedIndex);
                } else {
                    // The next row is on screen here. When all rows fit on screen, the last row
                    // wraps to 0 without scrolling.
                    selectedIndex = pos != lastItem ? pos + 1 : 0;
                    focusCurrentItem();
                }
                updateScrollFlag();
                return true;

            // Vertical navigation (UP/DOWN) - with 5-item jumps
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // The first DOWN only enters the list by styling the current row.
                if (atTop) { atTop = false; adapter.applySelectedStyle(); return true; }
                int jumpIndex = Math.min(lastItem, pos + 5);
                // Rows in the final six wrap to the top when the list overflows. With 20 rows,
                // position 15 passes 15 > 14 and wraps to 0. At position 2 with lastVisiblePos 4
                // the test 2 > -1 holds, so the list scrolls smoothly to row 7.
                if (pos > totalItems - 6 && hasNextPage()) {
                    selectedIndex = 0;
                    ((RecyclerView) binding.recyclerView).scrollToPosition(selectedIndex);
                } else if (pos > lastVisiblePos - 5) {
                    selectedIndex = jumpIndex;
                    ((RecyclerView) binding.recyclerView).smoothScrollToPosition(selectedIndex);
                } else {
                    selectedIndex = jumpIndex;
                    focusCurrentItem();
                }
                updateScrollFlag();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Any of the first five rows leaves the list upward, so from here on pos is at
                // least 5.
                if (pos < 5) { atTop = true; adapter.clearSelectedStyle(); return true; }
                // With pos at least 5 this equals pos - 5. For pos 9 and firstVisiblePos 6 the
                // test 9 < 11 holds, so the list scrolls to row 4.
                int jumpIndex = Math.max(0, pos - 5);
                if (pos < 5 && hasNextPage()) {
                    selectedIndex = lastItem;
                    ((RecyclerView) binding.recyclerView).scrollToPosition(selectedIndex);
                } else if (pos < firstVisiblePos + 5) {
                    selectedIndex = jumpIndex;
                    ((RecyclerView) binding.recyclerView).smoothScrollToPosition(selectedIndex);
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
                    enterRunnable = new FragmentTask(20, this);
                }
                // Each ACTION_DOWN, including key repeats, posts again. The runnable runs only if
                // no release comes within 500 ms of a post.
                handler.postDelayed(enterRunnable, 500L);
                return true;
            }

        } else if (action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                // Releasing Enter removes every pending post of enterRunnable, so a quick press
                // does not reach the delayed action.
                if (handler != null) handler.removeCallbacks(enterRunnable);
                // A quick press clicks the selected row's card, unless the adapter is waiting for
                // a favorite result or no row holds selection.
                if (!adapter.awaitingFavoriteResult && adapter.selectedHolder != null)
                    adapter.selectedHolder.card.callOnClick();
                return true;
            }
        }
        // Other keys on ACTION_UP and other actions stay unconsumed.
        return false;
    }

    @Override
    public final void filterChannels(String query) {
        // Before the first load there is neither a list nor an adapter, so the call is ignored.
        if (channels == null) return;

        // An empty query shows the full list again and resets the placeholder text.
        if (query.isEmpty()) {
            adapter.setChannels(channels);
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
            ((TextView) binding.notAvailable).setVisibility(View.GONE);
            ((TextView) binding.notAvailable).setText("Channels not available!");
            return;
        }

        ArrayList<Event> filteredList = new ArrayList<>();
        // Each name is compared case-insensitively as a substring, and entries with a null name
        // are skipped. For example, the query "cup" matches "World Cup Final".
        for (Event channel : channels) {
            if (channel.name != null &&
                    channel.name.toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(channel);
            }
        }

        // With no matches, the list is hidden and the message is shown. The adapter keeps its
        // earlier rows.
        if (filteredList.isEmpty()) {
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
            ((TextView) binding.notAvailable).setVisibility(View.VISIBLE);
            ((TextView) binding.notAvailable).setText("No Channel Found.");
        } else {
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
            ((TextView) binding.notAvailable).setVisibility(View.GONE);
            adapter.setChannels(filteredList);
        }
    }

    /**
     * With 10 rows of which 4 are visible this is true, and with no rows it is false.
     */
    public final boolean hasNextPage() {
        // True while not every item is on screen. With 10 items and 4 visible this is true; with
        // an empty list it is false.
        return layoutManager.findFirstVisibleItemPosition() > 0 || layoutManager.findLastVisibleItemPosition() < adapter.channels.size() - 1;
    }

    public final void focusCurrentItem() {
        // findViewHolderForAdapterPosition can return null for an index with no holder. Nothing is
        // selected then, and keyHandled stays false.
        ChannelViewHolder holder = (ChannelViewHolder) ((RecyclerView) binding.recyclerView).findViewHolderForAdapterPosition(selectedIndex);
        // A null holder means the row is not laid out, so nothing is selected and keyHandled stays
        // false.
        if (holder != null) {
            adapter.selectChannel(holder, selectedIndex);
            keyHandled = true;
        }
    }

    public final void updateScrollFlag() {
        // scrollFlag belongs to TvBaseFragment. Index 4 gives false and index 5 gives true.
        scrollFlag = selectedIndex >= 5;
    }

    public final void showChannels(ArrayList<Event> channels) {
        this.channels = channels;

        // The adapter, fixed size, layout manager and scroll listener are set up only on the first
        // load.
        if (adapter == null) {
            adapter = new ChannelAdapter(context, channels);
            adapter.highlightOnBind = false;
            ((RecyclerView) binding.recyclerView).setHasFixedSize(true);
            ((RecyclerView) binding.recyclerView).setAdapter(adapter);
            layoutManager = new CustomLayoutManager(5);
            ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);
            ((RecyclerView) binding.recyclerView).addOnScrollListener(new ScrollListener(5, this));
            // Recorded only when the list is first built. Later reloads leave it unchanged.
            lastPosition = layoutManager.findLastVisibleItemPosition();
        } else {
            // Rebound rows are highlighted only when focus is inside the list, and the reload
            // scrolls back to the first row.
            adapter.highlightOnBind = !atTop;
            adapter.setChannels(channels);
            ((RecyclerView) binding.recyclerView).smoothScrollToPosition(0);
        }

        // The adapter receives the argument as its source only when it was a full URL. Resolved
        // relative values leave it null.
        adapter.sourceUrl = isAbsoluteUrl ? apiUrl : null;
        ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The root must be a RelativeLayout because it is cast to one
        // below.
        View view = inflater.inflate(LayoutIds.fragment_tv_sports, null, false);
        // The four lookups run in order, and id always holds the one being checked, so a failure
        // names exactly the view that is absent.
        int id = ViewIds.fragment_container_sp;
        if ((FragmentContainerView) ViewBindings.findChildViewById(view, id) != null) {
            id = ViewIds.not_available;
            TextView notAvailable = ViewBindings.findChildViewById(view, id);
            if (notAvailable != null) {
                id = ViewIds.progress;
                ProgressBar progress = ViewBindings.findChildViewById(view, id);
                if (progress != null) {
                    id = ViewIds.recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        FragmentSportsBinding sportsBinding = new FragmentSportsBinding();
                        sportsBinding.root = root;
                        sportsBinding.notAvailable = notAvailable;
                        sportsBinding.progress = progress;
                        sportsBinding.recyclerView = recyclerView;
                        binding = sportsBinding;

                        context = getContext();
                        isAbsoluteUrl = apiUrl.contains("http://") || apiUrl.contains("https://");
                        // Relative values are turned into a full URL through AppUtils.resolvePath.
                        String edited = isAbsoluteUrl ? apiUrl : AppUtils.resolvePath(getContext(), apiUrl);

                        // A "|" separates the URL from its request headers
                        if (edited.contains("|")) {
                            // The split uses an escaped "|" because split takes a regex. The text
                            // before the first bar is the URL, and the text after it is parsed
                            // into headers. For "a|b", "a" is loaded with headers built from "b".
                            String[] splitUrl = edited.split("\\|");
                            edited = splitUrl[0];
                            RequestHeaders headers = RequestHeaders.of(AppUtils.parseHeaders(splitUrl[1]));
                            // The load starts here, before the view is returned. Its result comes
                            // back through the ClickListener, and the last argument is false on
                            // both paths.
                            AppUtils.loadUrl(getContext(), edited, headers, new ClickListener(29, this), false);
                        } else
                            AppUtils.loadUrl(getContext(), edited, null, new ClickListener(29, this), false);

                        // The binding is stored before the load starts, so showChannels can use
                        // its views once data arrives.
                        return (RelativeLayout) binding.root;
                    }
                }
            }
        }
        // Reached only when a lookup above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
