/*
 * Loads one channel list and shows it in a grid. loadChannels picks the loader from type and the
 * URL's form: a network fetch answered here in onResponse, two Xtream fetches answered by
 * ResultCallback, or a file read on a worker thread. Every path ends in showChannels or showError.
 * events keeps the full list, and filterChannels narrows what the adapter shows while remembering
 * the query, so a reload reapplies it. Playlists with several groups get a chip row whose listener
 * is detached while it is rebuilt.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import utils.PlaylistResult;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.databinding.FragmentChannelBinding;
import app.listeners.MultiClickListener;
import app.main.ChannelAdapter;
import app.resources.LayoutIds;
import app.util.ProCallback;

import channels.Event;
import channels.LinkEntry;

import http.RequestHeaders;

import utils.AppUtils;

/**
 * The channels of one source, from the arguments "api" and "type": a "custom" category (a JSON
 * array of {"channel": encoded entry} from the app's server), an Xtream panel (a URL holding the
 * "/[" marker: streams and categories merged by ResultCallback kind 0), a local playlist file, or an
 * M3U URL ("url|Header=value&..."). Playlists with groups get group chips and the group picker.
 */
public final class ChannelsFragment extends OrientationFragment implements ProCallback {
    public FragmentChannelBinding binding;
    public ChannelAdapter adapter;
    public String url;
    public String type;
    public String filePath;
    /** All loaded channels; the adapter shows a filtered copy. */
    public ArrayList events;
    public ArrayList channels;
    public ArrayList<String> playlistNames;
    /** Xtream: the category id → name map and the streams reply, whichever came first. */
    public HashMap categoryNames;
    public String streamsReply;
    /**
     * Kept across reloads so that showChannels can reapply it to new data.
     */
    public String searchQuery = "";

    public ChannelsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url and type stay null.
        if (getArguments() != null) {
            url = getArguments().getString("api");
            type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChannelBinding.inflate(inflater);
        binding.swipeRefreshLayout.setOnRefreshListener(new ChipFilterListener(this));
        binding.actionLayout.setOnClickListener(new MultiClickListener(7, this));
        // Loading starts whenever the view is created, so a recreated view reloads its source.
        loadChannels(url, type);
        return binding.root;
    }

    @Override
    public void onLayoutModeChanged(int col) {
        // A new grid with the given column count replaces the old layout manager; the adapter and
        // its items stay.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), col));
    }

    @Override
    public void loadData() {
        refresh();
    }

    public void refresh() {
        loadChannels(url, type);
    }

    public void loadChannels(String url, String type) {
        this.url = url;
        this.type = type;
        // Both Xtream halves are cleared, so the new load starts with neither reply recorded.
        categoryNames = null;
        streamsReply = null;
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.notAvailable.setVisibility(View.GONE);
        binding.chipContainer.setVisibility(View.GONE);
        Context context = getContext();
        // A path without a scheme (not a local file) is on the app's server.
        if (!url.contains("://") && !url.startsWith("/")) url = AppUtils.resolvePath(context, url);
        if ("custom".equals(type)) {
            AppUtils.loadUrl(context, url, null, this, false);
        } else if (url.contains("[")) {
            String baseUrl = url.substring(0, url.lastIndexOf("/"));
            // The two requests run independently and may answer in either order; the boolean marks
            // the categories call.
            AppUtils.loadUrl(context, baseUrl + "&action=get_live_streams", null, new ResultCallback(this, false, baseUrl, 0), false);
            AppUtils.loadUrl(context, baseUrl + "&action=get_live_categories", null, new ResultCallback(this, true, baseUrl, 0), false);
        } else if (url.startsWith("/")) {
            // filePath is assigned before the thread starts.
            filePath = url;
            new Thread(new ViewUpdateTask(this, 0)).start();
        } else {
            String source = url;
            RequestHeaders headers = null;
            if (source.contains("|")) {
                String[] parts = source.split("\\|");
                source = parts[0];
                headers = RequestHeaders.of(AppUtils.parseHeaders(parts[1]));
            }
            AppUtils.loadUrl(context, source, headers, this, false);
        }
    }

    /** The reply of a custom category or an M3U URL. */
    @Override
    public void onResponse(String response, boolean ok) {
        // A reply that arrives when binding is null is dropped.
        if (binding == null) return;
        if (!ok) {
            showError();
            return;
        }
        if ("custom".equals(type)) {
            try {
                ArrayList list = Event.parseEvents(new JSONArray(response), "custom", false);
                // An empty list is reported like a parse error.
                if (list.isEmpty()) showError();
                else showChannels(list);
            } catch (JSONException e) {
                showError();
            }
        } else {
            // Every non-custom reply that reaches here is treated as M3U text.
            onPlaylistLoaded(AppUtils.parseM3u(response));
        }
    }

    /** Builds a channel per playable entry, with one link "Link 1", and group chips for 2+ groups. */
    public void onPlaylistLoaded(PlaylistResult result) {
        if (binding == null) return;
        ArrayList list = new ArrayList();
        for (LinkEntry entry : result.entries) {
            String link = AppUtils.buildLink(entry.url, entry.userAgent, entry.referer, entry.origin, entry.cookie);
            // Entries for which buildLink gives null are skipped and leave no channel.
            if (link == null) continue;
            Event event = new Event();
            event.name = entry.name;
            event.logo = entry.logo;
            event.group = entry.group;
            event.type = "m3u";
            try {
                // Builds {"links":[{"name":"Link 1","link":…,"scheme":…,"api":…}]}, with api ""
                // when the entry has none. A JSONException leaves event.links null, but the event
                // is still added.
                JSONObject linkObj = new JSONObject();
                linkObj.put("name", "Link 1");
                linkObj.put("link", link);
                linkObj.put("scheme", entry.scheme);
                linkObj.put("api", entry.api == null ? "" : entry.api);
                JSONObject root = new JSONObject();
                root.put("links", new JSONArray().put(linkObj));
                event.links = root.toString();
            } catch (JSONException ignored) {
            }
            list.add(event);
        }
        // No playable entries means the error text, and no chips are built.
        if (list.isEmpty()) {
            showError();
            return;
        }
        showChannels(list);
        ArrayList<String> groups = result.groups;
        // With one group or none, the chip row hidden by loadChannels stays hidden and
        // playlistNames keeps its earlier value.
        if (groups.size() > 1) {
            playlistNames = groups;
            // The listener is detached so that removing, adding and checking chips does not
            // trigger filtering; it is reattached once the row is built.
            binding.chipGroup.setOnCheckedChangeListener(null);
            binding.chipGroup.removeAllViews();
            for (String name : groups) {
                Chip chip = (Chip) LayoutInflater.from(binding.root.getContext()).inflate(LayoutIds.chip_playlist, binding.chipGroup, false);
                chip.setText(name);
                // Each chip needs its own id, because ChipGroup tracks checked state by child id.
                chip.setId(View.generateViewId());
                binding.chipGroup.addView(chip);
            }
            ((Chip) binding.chipGroup.getChildAt(0)).setChecked(true);
            new Handler(Looper.getMainLooper()).postDelayed(new ViewUpdateTask(this, 2), 100);
            binding.chipGroup.setOnCheckedChangeListener(new ChipFilterListener(this));
            binding.chipContainer.setVisibility(View.VISIBLE);
        }
    }

    public void showChannels(ArrayList list) {
        binding.swipeRefreshLayout.setRefreshing(false);
        // events and channels share the same full list; filterChannels builds new lists for the
        // adapter, so events keeps every channel.
        events = channels = list;
        // The adapter is created once; later loads only replace its items. The grid has 5 columns
        // in landscape and 3 in portrait.
        if (adapter == null) {
            adapter = new ChannelAdapter(getActivity(), list);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), isLandscape() ? 5 : 3));
        } else {
            adapter.setItems(list);
        }
        binding.notAvailable.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // Reapplies a search typed before or during loading.
        if (!searchQuery.isEmpty()) filterChannels(searchQuery);
    }

    public void showError() {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.recyclerView.setVisibility(View.GONE);
        // This text and filterChannels' "No Channel Found." share the same view, so each sets its
        // own text.
        binding.notAvailable.setText("Channels not available!");
        binding.notAvailable.setVisibility(View.VISIBLE);
    }

    /** Case-insensitive name filter over all loaded channels; "" restores them. */
    public void filterChannels(String query) {
        searchQuery = query;
        // Before any load the query is only stored; showChannels applies it later.
        if (events == null) return;
        ArrayList result = new ArrayList();
        for (Object o : events) {
            Event event = (Event) o;
            // Channels with a null name never match, so even "" leaves them out.
            if (event.name != null && event.name.toLowerCase().contains(query.toLowerCase())) result.add(event);
        }
        // adapter is non-null here, because showChannels sets events and adapter together.
        adapter.setItems(result);
        boolean none = result.isEmpty();
        binding.recyclerView.setVisibility(none ? View.GONE : View.VISIBLE);
        binding.notAvailable.setText("No Channel Found.");
        binding.notAvailable.setVisibility(none ? View.VISIBLE : View.GONE);
    }
}
