/*
 * Handles results and user actions for one ChannelListFragment, reading and writing its public
 * fields directly. onResponse turns a loaded reply into Event objects and hands them to
 * showChannels. For M3U playlists with several groups, it also builds one chip per group, and
 * onCheckedChanged then narrows the adapter to the chosen group. The same class reruns the load on
 * pull-to-refresh and checks a chip by position for selectIndex. Several instances can act on one
 * fragment, so all shared state lives in the fragment.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import utils.PlaylistResult;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.IndexSelectListener;
import app.resources.LayoutIds;
import app.tasks.DelayedAction;
import utils.AppUtils;
import app.util.ProCallback;
import channels.Event;
import channels.LinkEntry;

public final class ChannelListListener implements SwipeRefreshLayout.OnRefreshListener, ProCallback, ChipGroup.OnCheckedChangeListener, IndexSelectListener {
	public final ChannelListFragment fragment;

	public ChannelListListener(ChannelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void selectIndex(final int index) {
		// Negative indexes mean no selection and are ignored.
		if (index < 0) return;
		Chip chip = (Chip) fragment.binding.chipGroup.getChildAt(index);
		chip.setChecked(true);
		// FocusChipTask runs 100 ms later on the main thread, after this call has returned.
		new Handler(Looper.getMainLooper()).postDelayed(new FocusChipTask(chip, 1), 100);
	}

	@Override
	public void onRefresh() {
		fragment.loadChannels();
	}

	@Override
	public void onResponse(String response, boolean isSuccess) {
		if (isSuccess) {
			// A local address returns a JSON array of events rather than M3U text. Every exit from
			// this branch stops the spinner.
			if (!fragment.isRemote) {
				try {
					JSONArray m3uArray = new JSONArray(response);

					fragment.binding.swipeRefresh.setRefreshing(false);

					ArrayList<Event> list = Event.parseEvents(m3uArray, "custom", false);

					if (list.size() > 0) {
						fragment.showChannels(list);
					} else {
						// An empty array shows the empty text with whatever message it currently
						// holds.
						fragment.binding.recyclerView.setVisibility(View.GONE);
						fragment.binding.emptyText.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					Log.e("Pro JSONException", e.getMessage());

					fragment.binding.swipeRefresh.setRefreshing(false);

					fragment.binding.recyclerView.setVisibility(View.GONE);
					fragment.binding.emptyText.setVisibility(View.VISIBLE);
				}
				return;
			}

			// Remote playlists are parsed as M3U. The result supplies both the entries and the
			// distinct group names that become chips.
			PlaylistResult m3uParseResult = AppUtils.parseM3u(response);

			Event event;
			JSONObject proLink;

			ArrayList<Event> list = new ArrayList<>();

			String url;

			for (LinkEntry entry : m3uParseResult.entries) {
				// Entries for which buildLink returns null are dropped, so the list can be shorter
				// than the playlist.
				url = AppUtils.buildLink(entry.url, entry.userAgent, entry.referer, entry.origin, entry.cookie);

				if (url != null) {
					event = new Event();
					event.name = entry.name;
					event.logo = entry.logo;
					event.group = entry.group;

					try {
						// Each channel gets a links value of the form {"links":[{"name":"Link
						// 1","link":...,"scheme":...,"api":...}]}, with a missing api stored as an
						// empty string.
						JSONArray pro = new JSONArray();

						proLink = new JSONObject();
						proLink.put("name", "Link 1");
						proLink.put("link", url);
						proLink.put("scheme", entry.scheme);
						String api = entry.api;
						if (api == null) {
							api = "";
						}
						proLink.put("api", api);

						// Main Link Array
						pro.put(proLink);

						proLink = new JSONObject();
						proLink.put("links", pro);

						event.links = proLink.toString();
					} catch (JSONException ignored) {
					}

					// This point is only reached when isRemote was true at the check above, so
					// events here get the type "m3u".
					event.type = fragment.isRemote ? "m3u" : "custom";

					list.add(event);
				}
			}

			fragment.binding.swipeRefresh.setRefreshing(false);

			if (list.size() > 0) {
				fragment.showChannels(list);

				ArrayList<String> uniqueList = m3uParseResult.groups;

				// Chips appear only when the playlist has two or more groups. With one group, or
				// none, the chip row is hidden.
				if (!uniqueList.isEmpty() && uniqueList.size() > 1) {
					fragment.playlistNames = uniqueList;

					// Old chips are removed first so that a refresh does not add duplicates.
					fragment.binding.chipGroup.removeAllViews();

					Context context = fragment.binding.root.getContext();

					for (String name : uniqueList) {
						Chip chip = (Chip) LayoutInflater.from(context).inflate(LayoutIds.chip_playlist, fragment.binding.chipGroup, false);
						chip.setText(name);
						chip.setId(View.generateViewId());
						fragment.binding.chipGroup.addView(chip);
					}

					((Chip) fragment.binding.chipGroup.getChildAt(0)).setChecked(true);

					new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(7, fragment), 100);

					fragment.binding.chipGroup.setOnCheckedChangeListener(new ChannelListListener(fragment));

					fragment.binding.chipContainer.setVisibility(View.VISIBLE);
				} else {
					fragment.binding.chipContainer.setVisibility(View.GONE);
				}
			} else {
				fragment.binding.recyclerView.setVisibility(View.GONE);
				fragment.binding.emptyText.setVisibility(View.VISIBLE);
			}
			return;
		}

		// A failed load stops the spinner, hides the grid and shows the empty text.
		fragment.binding.swipeRefresh.setRefreshing(false);
		fragment.binding.recyclerView.setVisibility(View.GONE);
		fragment.binding.emptyText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCheckedChanged(ChipGroup group, int checkedId) {
		// When every chip is unchecked, the group reports NO_ID and the current list stays in
		// place.
		if (checkedId != View.NO_ID) {
			String playlist = ((Chip) group.findViewById(checkedId)).getText().toString();

			// A chip labelled "All" restores the full list. Any other label keeps only events
			// whose group equals it exactly, with case counted, and the result replaces any search
			// result on screen. Example: picking "Sports" keeps only events whose group is
			// "Sports".
			if ("All".equals(playlist)) {
				fragment.adapter.setItems(fragment.allChannels);
				return;
			}

			ArrayList<Event> result = new ArrayList<>();

			String origin;
			for (Event event : (ArrayList<Event>) fragment.allChannels) {
				origin = event.group;

				if (origin != null && origin.equals(playlist)) {
					result.add(event);
				}
			}

			fragment.adapter.setItems(result);
		}
	}
}
