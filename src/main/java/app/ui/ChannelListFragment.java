/*
 * Lists the channels of one playlist address, passed as the "api" argument, in a searchable grid.
 * onCreateView inflates the views and calls loadChannels, whose reply goes to ChannelListListener,
 * which calls showChannels. The full list is kept in allChannels, and both filterChannels and the
 * group chips narrow it. searchQuery keeps a query typed before any data arrives, so that
 * showChannels can apply it later. url must be set in onCreate before onCreateView runs, because
 * loadChannels reads it directly.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenvero.live.app.ProApplication;

import java.util.ArrayList;

import app.main.ChannelAdapter;
import app.databinding.FragmentChannelBinding;
import http.RequestHeaders;
import app.listeners.MultiClickListener;
import utils.AppUtils;
import channels.Event;

public class ChannelListFragment extends OrientationFragment {
	public FragmentChannelBinding binding;

	public Context context;
	public ProApplication app;

	public ChannelAdapter adapter;

	public String url;
	public ArrayList allChannels;
	public ArrayList playlistNames;
	public boolean isRemote;

	public String searchQuery = "";

	public ChannelListFragment() {
		// Required empty public constructor
	}

	@Override
	public final void onLayoutModeChanged(int mode) {
		// The mode value becomes the grid's span count directly, replacing the 5 or 3 columns
		// chosen in showChannels.
		binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mode));
	}

	@Override
	public final void loadData() {
		// The spinner is shown before the reload, and ChannelListListener turns it off on every
		// outcome.
		binding.swipeRefresh.setRefreshing(true);
		loadChannels();
	}

	public final void loadChannels() {
		// Any address containing a scheme marker counts as remote. This flag later decides whether
		// the reply is read as M3U text or as a JSON array.
		isRemote = url.contains("http://") || url.contains("https://");

		// A relative path is on the app's server.
		String cleanedUrl = isRemote ? url : AppUtils.resolvePath(getContext(), url);

		// The part after '|' holds the request headers.
		RequestHeaders headers = null;
		if (url.contains("|")) {
			String[] temp = url.split("\\|");
			cleanedUrl = temp[0];
			headers = RequestHeaders.of(AppUtils.parseHeaders(temp[1]));
		}

		AppUtils.loadUrl(getContext(), cleanedUrl, headers, new ChannelListListener(this), false);
	}

	public final void filterChannels(String query) {
		// If no list is loaded yet, the query is remembered so that showChannels reapplies it once
		// data arrives.
		if (allChannels == null) {
			searchQuery = query;
			return;
		}

		// Clearing a non-empty query restores the whole list and resets the empty text, which a
		// failed search left as "No Channel Found.".
		if (query.isEmpty() && !searchQuery.isEmpty()) {
			searchQuery = "";

			adapter.setItems(allChannels);

			binding.recyclerView.setVisibility(View.VISIBLE);
			binding.emptyText.setVisibility(View.GONE);
			binding.emptyText.setText("Channels not available!");

			return;
		}

		String title;
		ArrayList<Event> result = new ArrayList<>();

		for (Event event : (ArrayList<Event>) allChannels) {
			title = event.name;

			// Matching is a case-insensitive substring test on the name, and events without a name
			// never match. Example: "news" matches "BBC News".
			if (title != null && title.toLowerCase().contains(query.toLowerCase())) {
				result.add(event);
			}
		}

		if (result.isEmpty()) {
			binding.recyclerView.setVisibility(View.GONE);
			binding.emptyText.setVisibility(View.VISIBLE);
			binding.emptyText.setText("No Channel Found.");
		} else {
			binding.recyclerView.setVisibility(View.VISIBLE);
			binding.emptyText.setVisibility(View.GONE);
			adapter.setItems(result);
		}

		// The query is stored last so that the cleared-query check above compares against the
		// previous query.
		searchQuery = query;
	}

	public final void showChannels(ArrayList events) {
		allChannels = events;

		// The first call builds the adapter and the grid, with 5 columns in landscape and 3 in
		// portrait. Later calls reuse the adapter, also publish the list to app.categoryItems, and
		// scroll back to the top.
		if (adapter == null) {
			adapter = new ChannelAdapter(context, events);

			binding.recyclerView.setHasFixedSize(true);
			binding.recyclerView.setAdapter(adapter);

			int columnsCount = isLandscape() ? 5 : 3;
			binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnsCount));
		} else {
			app.categoryItems = events;
			adapter.setItems(events);
			binding.recyclerView.smoothScrollToPosition(0);
		}

		// A reapplied filter sets the visibility itself.
		if (!searchQuery.isEmpty()) filterChannels(searchQuery);
		else binding.recyclerView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// loadChannels needs url to be non-null, and url stays null when there are no
			// arguments.
			url = getArguments().getString("api");
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentChannelBinding.inflate(inflater);

		binding.swipeRefresh.setRefreshing(true);

		// app and context are set before loadChannels so that showChannels can use them when the
		// reply arrives.
		app = (ProApplication) requireActivity().getApplication();
		context = getContext();

		loadChannels();

		// Pull-to-refresh reruns loadChannels through a fresh ChannelListListener.
		binding.swipeRefresh.setOnRefreshListener(new ChannelListListener(this));
		binding.actionLayout.setOnClickListener(new MultiClickListener(12, this));

		return binding.root;
	}
}
