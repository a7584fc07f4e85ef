/*
 * Lists the stored playlists. onCreateView wires the add button, pull-to-refresh and the list,
 * then startLoading reads the playlists through AppUtils into channels. setupList then builds a
 * fresh PlaylistItemsAdapter over a copy of them. A picked M3U file arrives through
 * addM3uPlaylist, which writes it to app storage, saves it through AppUtils and hands it to
 * submitCallback to add its row. startLoading is public, so it can run again to rebuild the list
 * from storage.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import adapters.PlaylistItemsAdapter;
import app.listeners.MultiClickListener;
import app.listeners.PlaylistSubmitCallback;
import app.resources.LayoutIds;
import channels.ChannelEntry;
import databinding.FragmentPlaylistBinding;
import net.dralafen.CacheHelper;
import utils.AppUtils;

/**
 * The phone Playlists/IPTV screen (MainActivity's playlists container): the stored playlists, the
 * add button's menu (MultiClickListener kind 11), and a tapped playlist's channels in the channels
 * container (ProviderClickListener).
 */
public class PlaylistsFragment extends Fragment {
    public FragmentPlaylistBinding binding;
    /**
     * May be null, which setupList treats the same as an empty list.
     */
    public ArrayList<ChannelEntry> channels;
    public PlaylistItemsAdapter presenter;
    public ChannelsFragment channelFragment;
    /** Adds a new playlist's row (CacheHelper.submit). */
    public final PlaylistSubmitCallback submitCallback = new CacheHelper(0, this);
    /**
     * Registered in a field initialiser so registration happens before the fragment is created, as
     * the Activity Result API requires; results go to a PlaylistActions.
     */
    public final ActivityResultLauncher<Intent> launcher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PlaylistActions(this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new FragmentPlaylistBinding(inflater.inflate(LayoutIds.fragment_playlist, container, false));
        binding.addButton.setOnClickListener(new MultiClickListener(11, this));
        // The same PlaylistActions type also handles the pull-to-refresh gesture.
        binding.swipeRefresh.setOnRefreshListener(new PlaylistActions(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        startLoading();
        return binding.root;
    }

    /** Reads the stored playlists and shows them. */
    public final void startLoading() {
        channels = AppUtils.getPlaylists(requireContext());
        // Cleared first: when the new list is empty setupList returns early, and presenter stays
        // null instead of pointing at an adapter for old data.
        presenter = null;
        setupList();
        // Ends the refresh indicator whether the load came from a swipe or from onCreateView.
        binding.swipeRefresh.setRefreshing(false);
    }

    /** Shows channels in a new adapter, or the empty text when there are none. */
    public final void setupList() {
        boolean empty = channels == null || channels.isEmpty();
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) return;
        // The adapter gets its own copy of channels, so later changes to the field don't reach it
        // until setupList runs again.
        presenter = new PlaylistItemsAdapter(getContext(), new ArrayList<>(channels), new ChannelStore(this));
        binding.recyclerView.setAdapter(presenter);
    }

    /**
     * A picked M3U file: its content is kept in a file of the app's storage ("1_name", "2_name"…
     * when the name is taken), stored as a playlist and listed.
     */
    public final void addM3uPlaylist(String name, String content) {
        Context context = requireContext();
        File file = new File(context.getExternalFilesDir(null), name);
        // Tries the plain name, then 1_name, 2_name and so on until a free file is found; with
        // list.m3u and 1_list.m3u taken, it writes 2_list.m3u.
        for (int i = 1; file.exists(); i++) {
            file = new File(context.getExternalFilesDir(null), i + "_" + name);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // getBytes encodes with the platform default charset.
            out.write(content.getBytes());
        } catch (IOException e) {
            Toast.makeText(context, "Error saving file: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            // After a failed write nothing is saved or listed.
            return;
        }
        // The playlist is stored under the plain name even when the file got a numbered one; the
        // path points to the file actually written.
        AppUtils.savePlaylist(context, name, file.getAbsolutePath(), "", "");
        submitCallback.submit(name, file.getAbsolutePath(), "", "");
    }
}
