/*
 * Shows a playlist's channels in a grid for TV remote navigation, loading them from a local file,
 * from a playlist URL, or from a pair of stream and category API requests. onCreate reads the
 * source from the shared PlaylistParams view model, onCreateView binds the layout, and
 * onViewCreated either starts loadChannels or shows a list already held. Parsed playlists reach
 * onPlaylistLoaded, which builds Event objects, hands them to showChannels and builds group chips.
 * onKey moves focus between the header buttons, the chips and the list according to focusZone, and
 * filterChannels narrows the displayed list while the full one stays in channels.
 */
package app.events;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.SearchTextWatcher;
import app.playlist.ChannelAdapter;
import app.playlist.ChannelViewHolder;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.ResultCallback;

import shared.GroupChipListener;
import databinding.TvChannelsBinding;
import handlers.EditorActionListener;
import listeners.ScrollListener;
import viewmodels.PlaylistParams;
import utils.AppUtils;
import callbacks.EventDispatcher;

import com.zenvero.live.tv.CustomLayoutManager;
import utils.PlaylistResult;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import channels.Event;
import channels.LinkEntry;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import http.RequestHeaders;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TvChannelsFragment extends TvBaseFragment {
    /**
     * Scoped to the hosting activity, so other screens of the same activity share this source,
     * title and category.
     */
    public PlaylistParams viewModel;

    public TvChannelsBinding binding;
    public ChannelAdapter adapter;

    /**
     * url and apiPrefix are the two halves of the source split on "*".
     */
    public String title, category, url, apiPrefix, streamsReply, requestId;
    public ImageButton focusedButton;
    /**
     * Full, unfiltered channel list; null until a load finishes and again after setChannelSource,
     * which is what makes filterChannels and onViewCreated treat the list as absent.
     */
    public ArrayList channels;
    public boolean pendingLoad, hasCategories, skipFocus;
    public HashMap categoryNames;
    public Handler handler;
    /**
     * Created with the first Enter press and reused, so removeCallbacks in onKey cancels every
     * pending post of it.
     */
    public DeferredAction pendingRunnable;
    public Chip focusedChip;
    // focusZone: 0 = header buttons, 1 = playlist chips, 2 = channel list
    public int lastVisiblePosition, focusZone = 2, chipIndex, selectedIndex;
    /**
     * Created in showChannels with the same 5 that onKey uses as its Up and Down step.
     */
    public CustomLayoutManager layoutManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity()).get(PlaylistParams.class);

        title = viewModel.title;
        category = viewModel.category;

        String[] parts = viewModel.source.split("\\*");
        url = parts[0];
        if (parts.length > 1) apiPrefix = parts[1];
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_tv_channels, null, false);

        // Every view is required; the last looked-up id names the missing one.
        int id = ViewIds.btn_back;
        ImageButton btnBack = ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = ViewIds.not_available;
            TextView notAvailable = ViewBindings.findChildViewById(view, id);
            if (notAvailable != null) {
                id = ViewIds.playlistChipGroup;
                ChipGroup playlistChipGroup = ViewBindings.findChildViewById(view, id);
                if (playlistChipGroup != null) {
                    id = ViewIds.playlistScroll;
                    HorizontalScrollView playlistScroll = ViewBindings.findChildViewById(view, id);
                    if (playlistScroll != null) {
                        id = ViewIds.progress;
                        ProgressBar progress = ViewBindings.findChildViewById(view, id);
                        if (progress != null) {
                            id = ViewIds.recycler_view;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = ViewIds.search_btn;
                                ImageButton searchBtn = ViewBindings.findChildViewById(view, id);
                                if (searchBtn != null) {
                                    id = ViewIds.search_img;
                                    ImageView searchImg = ViewBindings.findChildViewById(view, id);
                                    if (searchImg != null) {
                                        id = ViewIds.search_view;
                                        EditText searchView = ViewBindings.findChildViewById(view, id);
                                        if (searchView != null) {
                                            id = ViewIds.title;
                                            TextView titleView = ViewBindings.findChildViewById(view, id);
                                            if (titleView != null) {
                                                // The root of the inflated layout is cast to
                                                // LinearLayout, so a different root type fails here
                                                // with a ClassCastException.
                                                LinearLayout rootView = (LinearLayout) view;
                                                binding = new TvChannelsBinding(rootView, btnBack, notAvailable,
                                                        playlistChipGroup, playlistScroll, progress, recyclerView,
                                                        searchBtn, searchImg, searchView, titleView);
                                                return rootView;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; id still holds that view's id, so the message
        // names it, for example a name ending in search_btn.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // viewCreated is declared in the base class; it is set on the first view creation and
        // stays set.
        if (!viewCreated) {
            viewCreated = true;
        }

        binding.title.setText(title);

        // The back button stays out of Android's focus system; onKey marks it with a red
        // background instead while focusZone is 0.
        binding.btnBack.setFocusable(false);
        binding.btnBack.setFocusableInTouchMode(false);
        // The second argument tells the two buttons apart inside the shared listener class.
        binding.btnBack.setOnClickListener(new ButtonClickListener(this, 0));
        binding.searchBtn.setOnClickListener(new ButtonClickListener(this, 1));

        // Left and Right in the header toggle between btnBack and searchBtn, starting from here.
        this.focusedButton = binding.btnBack;

        // A list kept by this fragment from an earlier view is shown again without reloading.
        if (channels == null) {
            loadChannels();
        } else {
            // The held adapter belongs to the old view, so the new view gets its own.
            adapter = null;
            showChannels(channels);
        }

        binding.searchView.addTextChangedListener(new SearchTextWatcher(2, this));
        binding.searchView.setOnEditorActionListener(new EditorActionListener(1, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onKey(int action, int key) {
        // Until showChannels has created the adapter and layout manager, keys are not consumed,
        // which also keeps the layoutManager calls below from running while it is null.
        if (adapter == null) return false;
        skipFocus = false;

        if (action == KeyEvent.ACTION_DOWN) {
            int position = adapter.selectedPosition, lastIndex = adapter.channels.size() - 1, lastVisible = layoutManager.findLastVisibleItemPosition(), firstVisible = layoutManager.findFirstVisibleItemPosition();
            ChannelViewHolder holder;

            if (key == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (focusZone == 1) {
                    // Wraps around: with 4 chips, Left on index 0 moves to index 3.
                    if (--chipIndex < 0) chipIndex = binding.playlistChipGroup.getChildCount() - 1;
                    if (focusedChip != null) focusedChip.clearFocus();
                    focusedChip = (Chip) binding.playlistChipGroup.getChildAt(chipIndex);

                    if (focusedChip != null) {
                        // The chip is checked as well as focused, so moving along the row also
                        // changes the checked chip.
                        focusedChip.setChecked(true);
                        focusedChip.requestFocus();
                        return true;
                    }
                } else if (focusZone != 0) {
                    // Left on item 0 wraps to the last item. When not every item was on screen,
                    // the list is moved with scrollToPosition and nothing is selected.
                    if (position == 0 && hasNextPage()) {
                        // selectedIndex records the item the scroll is heading for.
                        selectedIndex = lastIndex;
                        binding.recyclerView.scrollToPosition(lastIndex);
                        return true;
                    }

                    // At the first visible item, the list is moved with smoothScrollToPosition
                    // instead of selecting a holder.
                    if (position != 0 && position == firstVisible) {
                        // Example: firstVisible 10 and position 10 scroll toward item 9.
                        selectedIndex = position - 1;
                        binding.recyclerView.smoothScrollToPosition(selectedIndex);
                        return true;
                    }

                    // Wrapping from 0 to lastIndex only happens here when the whole list fits on
                    // screen, because the hasNextPage case returned above. With 8 channels all
                    // visible, Left on 0 selects 7.
                    selectedIndex = position == 0 ? lastIndex : position - 1;
                    // findViewHolderForAdapterPosition returns null for an item that is not laid
                    // out; the holder is passed to selectChannel as returned.
                    holder = (ChannelViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(selectedIndex);
                    adapter.selectChannel(holder, selectedIndex);
                    return true;
                } else {
                    if (focusedButton != null) {
                        focusedButton.setBackground(null);
                    }

                    // Left and Right both toggle, since the header has only two buttons.
                    focusedButton = focusedButton == binding.btnBack ? binding.searchBtn : binding.btnBack;

                    if (focusedButton != null) {
                        focusedButton.setBackgroundColor(Color.RED);
                        return true;
                    }
                }
            } else if (key == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (focusZone == 0) {
                    // Down from the header goes to the chips when they are shown, otherwise
                    // straight into the list, where the selection style is restored.
                    if (binding.playlistScroll.getVisibility() == View.VISIBLE) {
                        focusZone = 1;
                        focusedChip.requestFocus();
                    } else {
                        focusZone = 2;
                        adapter.applySelectedStyle();
                    }

                    if (focusedButton != null) {
                        focusedButton.setBackground(null);
                        return true;
                    }
                } else if (focusZone != 1) {
                    // lastFirst is the index past which a step of 5 would leave the list. Example:
                    // 23 channels give lastIndex 22 and lastFirst 17; Down from 12 targets 17, and
                    // from 20 targets min(22, 25) = 22 unless it wraps below.
                    int lastFirst = lastIndex - 5;
                    selectedIndex = Math.min(lastIndex, position + 5);

                    // From the last row, Down wraps to the top only when the list is scrolled or
                    // longer than the screen.
                    if (position > lastFirst && hasNextPage()) {
                        selectedIndex = 0;
                        binding.recyclerView.scrollToPosition(0);
                        return true;
                    }

                    // position > lastVisible - 5 means the current item is in the last visible
                    // row, so the target may be off screen and the list scrolls to it instead.
                    // Example: lastVisible 14, position 12: 12 > 9, so it smooth-scrolls to 17.
                    if (position > lastVisible - 5) {
                        binding.recyclerView.smoothScrollToPosition(selectedIndex);
                        return true;
                    }

                    holder = (ChannelViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(selectedIndex);
                    adapter.selectChannel(holder, selectedIndex);
                    return true;
                } else {
                    // Down from the chips enters the list, restoring the selection style and
                    // taking focus off the chip.
                    focusZone = 2;
                    adapter.applySelectedStyle();
                    focusedChip.clearFocus();

                    if (focusedButton != null) {
                        focusedButton.setBackground(null);
                        return true;
                    }
                }
            } else if (key == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (focusZone == 1) {
                    chipIndex++;
                    // Wraps to the first chip after the last one.
                    if (binding.playlistChipGroup.getChildCount() == chipIndex) chipIndex = 0;
                    if (focusedChip != null) focusedChip.clearFocus();
                    focusedChip = (Chip) binding.playlistChipGroup.getChildAt(chipIndex);

                    if (focusedChip != null) {
                        focusedChip.setChecked(true);
                        focusedChip.requestFocus();
                        return true;
                    }
                } else if (focusZone != 0) {
                    // Mirrors Left: Right on the last item wraps to item 0 by scrolling when the
                    // list does not fit on screen.
                    if (position == lastIndex && hasNextPage()) {
                        selectedIndex = 0;
                        binding.recyclerView.scrollToPosition(0);
                        return true;
                    }

                    // At the last visible item the next one may be off screen, so the list scrolls
                    // to it.
                    if (position != lastIndex && position == lastVisible) {
                        selectedIndex = position + 1;
                        binding.recyclerView.smoothScrollToPosition(selectedIndex);
                        return true;
                    }

                    // Example: 8 channels all visible, Right on 7 selects 0.
                    selectedIndex = position == lastIndex ? 0 : position + 1;
                    holder = (ChannelViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(selectedIndex);
                    adapter.selectChannel(holder, selectedIndex);
                    return true;
                } else {
                    if (focusedButton != null) {
                        focusedButton.setBackground(null);
                    }

                    focusedButton = focusedButton == binding.btnBack ? binding.searchBtn : binding.btnBack;

                    if (focusedButton != null) {
                        focusedButton.setBackgroundColor(Color.RED);
                        return true;
                    }
                }
            } else if (key == KeyEvent.KEYCODE_DPAD_UP) {
                // Up in the header has nowhere to go but is still consumed.
                if (focusZone == 0) return true;
                if (focusZone == 1) {
                    focusZone = 0;
                    // Returning to the header shows the remembered button's red highlight again.
                    if (focusedButton != null) focusedButton.setBackgroundColor(Color.RED);
                    focusedChip.clearFocus();
                    return true;
                }

                // Leaving the first row moves focus up to the chips or the header buttons.
                if (position < 5) {
                    if (binding.playlistScroll.getVisibility() == View.VISIBLE) {
                        focusZone = 1;
                        focusedChip.requestFocus();
                    } else {
                        focusZone = 0;
                        if (focusedButton != null) focusedButton.setBackgroundColor(Color.RED);
                    }

                    adapter.clearSelectedStyle();
                    return true;
                }

                // Example: position 12 targets 7; the max keeps the result at 0 or above.
                selectedIndex = Math.max(0, position - 5);

                if (position < 5 && hasNextPage()) {
                    selectedIndex = lastIndex;
                    binding.recyclerView.scrollToPosition(lastIndex);
                    return true;
                }

                // The current item is in the first visible row, so the list scrolls to show the
                // row above. Example: firstVisible 10, position 12: 12 < 15, so it smooth-scrolls
                // to 7.
                if (position < firstVisible + 5) {
                    binding.recyclerView.smoothScrollToPosition(selectedIndex);
                    return true;
                }

                holder = (ChannelViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(selectedIndex);
                adapter.selectChannel(holder, selectedIndex);
                return true;
            } else if ((key == KeyEvent.KEYCODE_DPAD_CENTER || key == KeyEvent.KEYCODE_ENTER) && focusZone == 2) {
                // The deferred action runs unless the key is released within 500 ms.
                if (handler == null) {
                    // Posting to the main looper runs the deferred action on the UI thread.
                    handler = new Handler(Looper.getMainLooper());
                    pendingRunnable = new DeferredAction(this, 0);
                }

                // Each ACTION_DOWN posts the same runnable again; the removeCallbacks on ACTION_UP
                // removes every pending post.
                handler.postDelayed(pendingRunnable, 500);
                return true;
            } else {
                return false;
            }
        } else if (action == KeyEvent.ACTION_UP && (key == KeyEvent.KEYCODE_ENTER || key == KeyEvent.KEYCODE_DPAD_CENTER)) {
            if (focusZone == 0) {
                // In the header, Enter acts at release by clicking the highlighted button.
                focusedButton.callOnClick();
            } else if (focusZone != 1) {
                if (handler != null) handler.removeCallbacks(pendingRunnable);
                // A short press opens the selected channel by clicking its card, unless the
                // adapter is waiting on a favourite result or nothing is selected.
                if (!adapter.awaitingFavoriteResult && adapter.selectedHolder != null) {
                    adapter.selectedHolder.card.callOnClick();
                }
            }

            return true;
        } else {
            return false;
        }

        // Branches above that find no chip or button to move to fall through to here and still
        // consume the key.
        return true;
    }

    @Override
    public final void filterChannels(String query) {
        // Before the first load finishes, or while a new source loads, filtering does nothing.
        if (channels == null) return;

        if (query.isEmpty()) {
            // An empty query restores the full list and puts back the placeholder text that a
            // failed search replaced.
            adapter.setChannels(channels);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.notAvailable.setVisibility(View.GONE);
            binding.notAvailable.setText("Channels not available!");
            adapter.clearSelectedStyle();
        } else {
            ArrayList filtered = new ArrayList();

            for (Event channel : (ArrayList<Event>) channels) {
                String name = channel.name;

                // Matching is a case-insensitive substring test, so "bbc" matches "BBC One";
                // channels without a name never match.
                if (name != null && name.toLowerCase().contains(query.toLowerCase())) {
                    filtered.add(channel);
                }
            }

            // The full list stays in channels; only the adapter receives the filtered copy.
            if (filtered.isEmpty()) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.notAvailable.setVisibility(View.VISIBLE);
                binding.notAvailable.setText("No Channel Found.");
            } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.notAvailable.setVisibility(View.GONE);
                adapter.setChannels(filtered);
            }
        }
    }

    /**
     * Returns true only when there was an open search field to close; clearing the text goes
     * through the field's text watcher like any other edit.
     */
    public final boolean hideSearch() {
        if (binding.searchView.getVisibility() == View.VISIBLE) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.searchView.getWindowToken(), 0);
            binding.searchView.setText("");
            binding.searchImg.setVisibility(View.GONE);
            binding.searchView.setVisibility(View.GONE);
            binding.searchView.clearFocus();
            return true;
        }

        return false;
    }

    public final void loadChannels() {
        // Local files are read on a new thread by the DeferredAction with code 1, away from the
        // main thread.
        if (url.startsWith("/storage")) {
            new Thread(new DeferredAction(this, 1)).start();
        } else {
            // A "[" marks an API-style source: everything before the last "/" becomes the base,
            // and streams and categories are requested separately with the action appended.
            // Example: "a/b[c/d" gives the base "a/b[c".
            if (url.contains("[")) {
                String baseUrl = url.substring(0, url.lastIndexOf("/"));
                String getStreams = baseUrl + "&action=get_live_streams";
                String getCategories = baseUrl + "&action=get_live_categories";

                // The boolean tells the two replies apart: false for streams, true for categories.
                AppUtils.loadUrl(getContext(), getStreams, null, new ResultCallback(this, false, baseUrl, 1), false);
                AppUtils.loadUrl(getContext(), getCategories, null, new ResultCallback(this, true, baseUrl, 1), false);
            } else {
                String filePath = url;
                RequestHeaders headers = null;

                // "url|headers" carries request headers after the pipe.
                if (filePath.contains("|")) {
                    // Only the text between the first and second pipe is parsed as headers;
                    // anything after a second pipe is dropped.
                    String[] parts = filePath.split("\\|");
                    filePath = parts[0];
                    headers = RequestHeaders.of(AppUtils.parseHeaders(parts[1]));
                }

                requestId = UUID.randomUUID().toString();
                AppUtils.loadUrl(getContext(), filePath, headers, new EventDispatcher(this), false);
            }
        }
    }

    /**
     * True while not every channel is on screen (the first or the last is out of view). With 30
     * channels and 14 visible, it returns true.
     */
    public final boolean hasNextPage() {
        // With no items both layout positions are -1, so it returns false.
        return layoutManager.findFirstVisibleItemPosition() > 0 || layoutManager.findLastVisibleItemPosition() < adapter.channels.size() - 1;
    }

    /**
     * The placeholder keeps whatever text it last had; filterChannels resets it to the default.
     */
    public final void showError() {
        binding.progress.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.notAvailable.setVisibility(View.VISIBLE);
    }

    /**
     * Switches playlist in place. The view model gets the new source so that onCreate reads it if
     * the fragment is recreated.
     */
    public final void setChannelSource(String title, String filePath, String category) {
        this.category = category;
        this.title = title;
        String[] parts = filePath.split("\\*");
        url = parts[0];
        // A source without a prefix drops the one of the previous source.
        apiPrefix = parts.length > 1 ? parts[1] : null;

        viewModel.source = filePath;
        viewModel.title = title;
        viewModel.category = category;

        binding.title.setText(title);

        // Focus returns to the list and the old chips are hidden; chips for the new source are
        // built only when its load succeeds with two or more groups.
        focusZone = 2;
        binding.playlistScroll.setVisibility(View.GONE);
        if (focusedChip != null) focusedChip.clearFocus();
        focusedChip = null;

        pendingLoad = true;
        // Clears the loaded state kept from the previous source before the new load starts.
        categoryNames = null;
        streamsReply = null;
        if (focusedButton != null) focusedButton.setBackground(null);

        loadChannels();

        // While channels is null, filtering is ignored and a recreated view loads again in
        // onViewCreated.
        channels = null;
        binding.progress.setVisibility(View.VISIBLE);
        binding.notAvailable.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        // The next list starts at the top.
        binding.recyclerView.scrollToPosition(0);

        if (focusedButton != null) focusedButton.setBackground(null);
    }

    public final void showChannels(ArrayList channels) {
        this.channels = channels;

        // adapter is null on first display and after onViewCreated builds a new view, so fixed
        // size, the layout manager and the scroll listener are attached once per RecyclerView.
        if (adapter == null) {
            adapter = new ChannelAdapter(getContext(), channels);
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setAdapter(adapter);
            layoutManager = new CustomLayoutManager(5);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.addOnScrollListener(new ScrollListener(3, this));
        } else {
            // Later lists replace the adapter's data in place.
            adapter.highlightOnBind = true;
            adapter.setChannels(channels);
        }

        // These are set only when hasCategories is true, so an adapter reused for a later list
        // otherwise keeps earlier values.
        if (hasCategories) {
            adapter.prefix = url;
            adapter.suffix = apiPrefix;
        }

        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        binding.progress.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    public final void onPlaylistLoaded(PlaylistResult result) {
        // Only entries for which buildLink returns a URL become channels.
        ArrayList entries = (ArrayList) result.entries;
        ArrayList channels = new ArrayList();

        for (Object obj : entries) {
            LinkEntry entry = (LinkEntry) obj;
            String finalUrl = AppUtils.buildLink(entry.url, entry.userAgent, entry.referer, entry.origin, entry.cookie);

            if (finalUrl != null) {
                Event channel = new Event();
                channel.name = entry.name;
                channel.logo = entry.logo;
                channel.group = entry.group;

                try {
                    // Each channel gets a links JSON with one entry named "Link 1", for example
                    // {"links":[{"name":"Link 1","link":...,"scheme":...,"api":""}]} when the
                    // entry has no api.
                    JSONArray linksArray = new JSONArray();
                    JSONObject linkObj = new JSONObject();

                    linkObj.put("name", "Link 1");
                    linkObj.put("link", finalUrl);
                    linkObj.put("scheme", entry.scheme);
                    linkObj.put("api", entry.api != null ? entry.api : "");

                    if (apiPrefix != null && entry.tokenPath != null) {
                        JSONObject tokenObj = new JSONObject();
                        tokenObj.put("url", finalUrl);
                        tokenObj.put("api", apiPrefix + entry.tokenPath);
                        tokenObj.put("type", "token");
                        linkObj.put("tokenApi", tokenObj.toString());
                    }

                    linksArray.put(linkObj);

                    JSONObject root = new JSONObject();
                    root.put("links", linksArray);

                    channel.links = root.toString();
                } catch (JSONException e) {
                }

                // A JSON failure above is ignored, so such a channel is still added, without
                // links; every channel carries the playlist's category as its type.
                channel.type = category;
                channels.add(channel);
            }
        }

        if (!channels.isEmpty()) {
            showChannels(channels);

            ArrayList categories = (ArrayList) result.groups;

            // Chips appear only for two or more groups; with a single group there is nothing to
            // choose.
            if (!categories.isEmpty() && categories.size() > 1) {
                // Chips from an earlier load are removed so they are not duplicated.
                binding.playlistChipGroup.removeAllViews();
                Context context = binding.rootView.getContext();

                for (Object categoryObj : categories) {
                    Chip chip = (Chip) LayoutInflater.from(context).inflate(LayoutIds.chip_playlist, binding.playlistChipGroup, false);
                    chip.setText((String) categoryObj);
                    // Each chip needs its own id for the ChipGroup to track which one is checked.
                    chip.setId(View.generateViewId());
                    chip.clearFocus();
                    binding.playlistChipGroup.addView(chip);
                }

                // The first chip starts checked and becomes the chip that Left and Right move
                // from.
                focusedChip = (Chip) binding.playlistChipGroup.getChildAt(0);
                chipIndex = 0;
                focusedChip.setChecked(true);
                new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(this, 3), 100);

                // The listener is attached after the first chip is checked, so that initial check
                // is not reported to it.
                binding.playlistChipGroup.setOnCheckedChangeListener(new GroupChipListener(27, this));
                binding.playlistScroll.setVisibility(View.VISIBLE);
            } else {
                binding.playlistScroll.setVisibility(View.GONE);
            }
        } else {
            // An empty result, including one where no entry produced a link, shows the error
            // placeholder and leaves the chips as they were.
            showError();
        }
    }
}
