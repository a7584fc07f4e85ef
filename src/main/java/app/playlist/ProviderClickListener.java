/*
 * Opens a playlist's channel list when its row is clicked. It builds the source URL from the
 * server address, adding a player_api.php query with the username and password when a username is
 * set. It then either creates and attaches a channels fragment or points the existing one at the
 * new source, and swaps the visible containers. kind 0 works on a PlaylistAdapter inside
 * TvPlaylistActivity; any other kind works on a PlaylistItemsAdapter inside PlaylistsFragment.
 */
package app.playlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PlaylistListener;
import app.events.TvChannelsFragment;
import adapters.PlaylistItemsAdapter;
import app.resources.ViewIds;
import app.ui.ChannelsFragment;
import app.ui.PlaylistsFragment;
import viewmodels.PlaylistParams;
import com.zenvero.live.tv.TvPlaylistActivity;

public final class ProviderClickListener implements View.OnClickListener {
    /**
     * Chooses the branch and so the owner's class; a mismatch makes the cast throw
     * ClassCastException.
     */
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final String serverUrl;
    public final String playlistName;
    public final String username;
    public final String password;

    public ProviderClickListener(RecyclerView.Adapter owner, String serverUrl, String playlistName, String username, String password, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.serverUrl = serverUrl;
        this.playlistName = playlistName;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onClick(View view) {
        String apiUrl;
        switch (this.kind) {
            case 0:
                PlaylistListener playlistListener = ((PlaylistAdapter) this.owner).listener;
                String baseUrl = this.serverUrl;
                String user = this.username;
                // Without a username, the server address is used unchanged as the source.
                if (TextUtils.isEmpty(user)) {
                    apiUrl = baseUrl;
                } else {
                    // Kind 0 appends the path without checking for it: server S, user u and
                    // password p give S/player_api.php?username=u&password=p/[.
                    apiUrl = new StringBuilder().append(baseUrl).append("/player_api.php?username=").append(user)
                            .append("&password=").append(this.password).append("/[").toString();
                }
                TvPlaylistActivity playListActivity = (TvPlaylistActivity) playlistListener.activity;
                TvChannelsFragment channelsFragment = playListActivity.channelsFragment;
                String playlistName = this.playlistName;
                // The first click creates the fragment; later clicks reuse it through
                // setChannelSource.
                if (channelsFragment == null) {
                    // The new fragment gets no arguments here, so title, source and category go
                    // into the activity-scoped PlaylistParams before it is added.
                    PlaylistParams params = new ViewModelProvider(playListActivity).get(PlaylistParams.class);
                    params.title = playlistName;
                    params.source = apiUrl;
                    params.category = "m3u";
                    // Stored before the commit, so the next click takes the reuse branch.
                    playListActivity.channelsFragment = new TvChannelsFragment();
                    FragmentManager fragmentManager = playListActivity.getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .add(ViewIds.fragment_container, playListActivity.channelsFragment).commit();
                    playListActivity.binding.titleContainer.setVisibility(View.GONE);
                    playListActivity.binding.refreshLayout.setVisibility(View.GONE);
                    playListActivity.binding.fragmentContainer.setVisibility(View.VISIBLE);
                } else {
                    channelsFragment.setChannelSource(playlistName, apiUrl, "m3u");
                    playListActivity.binding.titleContainer.setVisibility(View.GONE);
                    playListActivity.binding.refreshLayout.setVisibility(View.GONE);
                    playListActivity.binding.fragmentContainer.setVisibility(View.VISIBLE);
                }
                // Whichever branch ran, any previously focused button loses its background.
                View focusedButton = playListActivity.focusedButton;
                if (focusedButton != null) {
                    focusedButton.setBackground(null);
                    return;
                }
                return;
            default:
                // Non-zero kinds update the hosting activity's toolbar title before loading.
                PlaylistsFragment fragment = ((PlaylistItemsAdapter) this.owner).store.fragment;
                ((TextView) fragment.requireActivity().findViewById(ViewIds.toolbar_title)).setText(this.playlistName);

                String serverUrl = this.serverUrl;
                String username = this.username;
                if (TextUtils.isEmpty(username)) {
                    apiUrl = serverUrl;
                } else {
                    // Unlike kind 0, the path is added only if missing: S becomes
                    // S/player_api.php?username=u&password=p/[, and S/player_api.php is not
                    // doubled.
                    if (!serverUrl.contains("/player_api.php")) {
                        serverUrl = serverUrl + "/player_api.php";
                    }
                    apiUrl = new StringBuilder().append(serverUrl).append("?username=").append(username)
                            .append("&password=").append(this.password).append("/[").toString();
                }

                ChannelsFragment existingFragment = fragment.channelFragment;
                if (existingFragment == null) {
                    ChannelsFragment newChannelListFragment = new ChannelsFragment();
                    // The source reaches the new fragment as arguments under the keys api and
                    // type.
                    Bundle bundle = new Bundle();
                    bundle.putString("api", apiUrl);
                    bundle.putString("type", "m3u");
                    newChannelListFragment.setArguments(bundle);
                    // Kept on the host fragment, so the next click calls loadChannels on it
                    // instead of adding a second fragment.
                    fragment.channelFragment = newChannelListFragment;
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    fragmentManager.beginTransaction()
                            .add(ViewIds.fragment_container, fragment.channelFragment).commit();
                    fragment.binding.addButton.setVisibility(View.GONE);
                    fragment.binding.root.findViewById(ViewIds.add_playlist_label).setVisibility(View.GONE);
                    fragment.binding.swipeRefresh.setVisibility(View.GONE);
                    fragment.binding.channelsContainer.setVisibility(View.VISIBLE);
                } else {
                    // Only the URL and type are passed; the toolbar title was already set above.
                    existingFragment.loadChannels(apiUrl, "m3u");
                    fragment.binding.addButton.setVisibility(View.GONE);
                    fragment.binding.root.findViewById(ViewIds.add_playlist_label).setVisibility(View.GONE);
                    fragment.binding.swipeRefresh.setVisibility(View.GONE);
                    fragment.binding.channelsContainer.setVisibility(View.VISIBLE);
                }
                return;
        }
    }

}
