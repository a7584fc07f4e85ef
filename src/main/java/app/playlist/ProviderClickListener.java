package app.playlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.L_2;
import androidx.fragment.app.M_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.PlaylistListener;
import app.events.TvChannelsFragment;
import app.home.PlaylistItemsAdapter;
import app.model.ModelProvider;
import app.resources.ViewIds;
import app.ui.ChannelListFragment2;
import app.ui.ChannelStore;
import app.ui.PlaylistsFragment;
import app.util.StringUtils;
import app.viewmodel.PlaylistParams;
import com.zenvero.live.tv.TvPlaylistActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Shared by two adapters. Kind 0 casts owner to PlaylistAdapter and opens the playlist in
 * TvPlaylistActivity. Any other kind casts owner to PlaylistItemsAdapter and opens it in
 * PlaylistsFragment. A kind that doesn't match the owner throws ClassCastException.
 */
public final class ProviderClickListener implements View.OnClickListener {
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
                // Throws NullPointerException here if the adapter has no listener.
                playlistListener.getClass();
                String baseUrl = this.serverUrl;
                String user = this.username;
                // Without a username the server URL is used as the API URL unchanged.
                if (TextUtils.isEmpty(user)) {
                    apiUrl = baseUrl;
                } else {
                    apiUrl = StringUtils.join(new StringBuilder().append(baseUrl).append("/player_api.php?username=").append(user)
                            .append("&password="), this.password, "/[");
                }
                TvPlaylistActivity playListActivity = (TvPlaylistActivity) playlistListener.activity;
                TvChannelsFragment channelsFragment = playListActivity.presenter;
                String playlistName = this.playlistName;
                // The first click creates and attaches the fragment. Later clicks reuse it through
                // setSource. Either way the empty view and refresh layout are hidden and the
                // container shown.
                if (channelsFragment == null) {
                    // The name, URL and type are stored in the PlaylistParams obtained for the
                    // activity before the fragment is added.
                    PlaylistParams params = (PlaylistParams) new ModelProvider(playListActivity).get(PlaylistParams.class);
                    params.name = playlistName;
                    params.apiUrl = apiUrl;
                    params.type = "m3u";
                    // Assigned before the transaction, so the next click finds it and takes the
                    // setSource branch.
                    playListActivity.presenter = new TvChannelsFragment();
                    M_2 fragmentManager = playListActivity.m();
                    fragmentManager.getClass();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.f(ViewIds.fragment_container, playListActivity.presenter, null, 1);
                    transaction.e(false);
                    ((LinearLayout) playListActivity.binding.emptyLayout).setVisibility(View.GONE);
                    ((SwipeRefreshLayout) playListActivity.binding.swipeRefresh).setVisibility(View.GONE);
                    ((FragmentContainerView) playListActivity.binding.fragmentContainer).setVisibility(View.VISIBLE);
                } else {
                    channelsFragment.setSource(playlistName, apiUrl, "m3u");
                    ((LinearLayout) playListActivity.binding.emptyLayout).setVisibility(View.GONE);
                    ((SwipeRefreshLayout) playListActivity.binding.swipeRefresh).setVisibility(View.GONE);
                    ((FragmentContainerView) playListActivity.binding.fragmentContainer).setVisibility(View.VISIBLE);
                }
                // Clears the highlight of the previously focused button. Both paths end the
                // handler.
                View focusedButton = playListActivity.focusedButton;
                if (focusedButton != null) {
                    focusedButton.setBackground(null);
                    return;
                }
                return;
            default:
                PlaylistsFragment fragment = ((ChannelStore) ((PlaylistItemsAdapter) this.owner).store).fragment;
                ((TextView) fragment.host.hostBinding.homeLayout.homeBinding.tvCategory).setText(this.playlistName);

                String serverUrl = this.serverUrl;
                String username = this.username;
                if (TextUtils.isEmpty(username)) {
                    apiUrl = serverUrl;
                } else {
                    if (!serverUrl.contains("/player_api.php")) {
                        serverUrl = serverUrl + "/player_api.php";
                    }
                    apiUrl = StringUtils.join(new StringBuilder().append(serverUrl).append("?username=").append(username)
                            .append("&password="), this.password, "/[");
                }

                ChannelListFragment2 existingFragment = fragment.channelListFragment;
                // Create-or-reuse as in the other branch. A new fragment gets the URL through its
                // "api" and "type" arguments instead of setSource.
                if (existingFragment == null) {
                    ChannelListFragment2 newChannelListFragment = new ChannelListFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putString("api", apiUrl);
                    bundle.putString("type", "m3u");
                    newChannelListFragment.N(bundle);
                    fragment.channelListFragment = newChannelListFragment;
                    L_2 fragmentManager = fragment.i();
                    fragmentManager.getClass();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.f(ViewIds.fragment_container, fragment.channelListFragment, null, 1);
                    transaction.e(false);
                    ((FloatingActionButton) fragment.layoutBinding.fab).setVisibility(View.GONE);
                    ((SwipeRefreshLayout) fragment.layoutBinding.swipeRefresh).setVisibility(View.GONE);
                    ((FragmentContainerView) fragment.layoutBinding.fragmentContainer).setVisibility(View.VISIBLE);
                } else {
                    existingFragment.setSource(apiUrl, "m3u");
                    ((FloatingActionButton) fragment.layoutBinding.fab).setVisibility(View.GONE);
                    ((SwipeRefreshLayout) fragment.layoutBinding.swipeRefresh).setVisibility(View.GONE);
                    ((FragmentContainerView) fragment.layoutBinding.fragmentContainer).setVisibility(View.VISIBLE);
                }
                return;
        }
    }

}
