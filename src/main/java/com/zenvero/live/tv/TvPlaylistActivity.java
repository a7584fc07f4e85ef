/*
 * Shows the saved playlists in a RecyclerView and drives them with a remote's D-pad. onCreate
 * binds the views, starts the refresh spinner and calls loadPlaylists. On its first call
 * loadPlaylists builds the adapter and layout manager; on later calls it swaps in a fresh copy of
 * the list and resets the selection. dispatchKeyEvent keeps three pieces of state in step:
 * focusArea picks header or rows, focusedButton marks the header button, and selectedIndex is
 * pushed into the adapter by scrollToSelected. handleBack closes channelsFragment's container
 * before it finishes the activity, and saveToFile writes a playlist URL to a new file and reports
 * it.
 */
package com.zenvero.live.tv;

import databinding.ActivityTvPlaylistBinding;

import app.util.TaggedHolder;

import app.playlist.PlaylistAdapter;
import app.playlist.PlaylistViewHolder;

import app.events.TvChannelsFragment;

import utils.AppUtils;

import listeners.PlaylistClickListener;
import listeners.PlaylistCallback;
import listeners.ScrollListener;

import app.callbacks.PlaylistListener;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import compat.CompatInit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Playlist screen driven by the D-pad. While the fragment container is visible, keys go to
 * channelsFragment. Otherwise they move focus between the two header buttons and the playlist rows.
 */
public class TvPlaylistActivity extends AppCompatActivity {
    
    // focusArea 0: header buttons, 1: playlist rows
    public int selectedIndex = 0, lastVisibleIndex, focusArea = 0;
    /**
     * Holds the list exactly as AppUtils.getPlaylists returned it; on reload the adapter gets a
     * copy, so changes to the adapter's list do not reach this field.
     */
    public ArrayList playlists;
    /**
     * Dereferenced without a null check whenever fragmentContainer is VISIBLE, so it must be set
     * before that container is shown.
     */
    public TvChannelsFragment channelsFragment;
    public static final int NO_FLAG = 0;
    
    public ActivityTvPlaylistBinding binding;
    public ImageButton focusedButton;
    public boolean keyHandlingEnabled = true;
    public PlaylistAdapter playlistAdapter;
    public LinearLayoutManager layoutManager;
    
    /**
     * Registered in a field initializer, which runs during construction, before the activity is
     * started, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PlaylistCallback(this));
    /**
     * Receives each exported file's name and path from saveToFile.
     */
    public final TaggedHolder exportListener = new TaggedHolder(10, this);
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        CompatInit.init();
        super.onCreate(savedInstanceState);
        
        View root = getLayoutInflater().inflate(LayoutIds.activity_tv_playlist, null, false);
        int id;
        // Every required child view must exist; the first missing one is reported after this block.
        bind:
        {
            id = ViewIds.add_playlist;
            ImageButton addPlaylist = ViewBindings.findChildViewById(root, id);
            if (addPlaylist == null) break bind;
            id = ViewIds.btn_back;
            ImageButton back = ViewBindings.findChildViewById(root, id);
            if (back == null) break bind;
            id = ViewIds.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(root, id);
            if (fragmentContainer == null) break bind;
            id = ViewIds.playlist_refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
            if (refreshLayout == null) break bind;
            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) break bind;
            id = ViewIds.title;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break bind;
            id = ViewIds.title_container;
            LinearLayout titleContainer = ViewBindings.findChildViewById(root, id);
            if (titleContainer == null) break bind;

            LinearLayout rootLayout = (LinearLayout) root;
            binding = new ActivityTvPlaylistBinding(rootLayout, addPlaylist, back, fragmentContainer, refreshLayout,
                    recyclerView, titleContainer);
            setContentView(rootLayout);
            
            // The spinner starts here and is stopped at the end of loadPlaylists, which runs
            // synchronously two lines below.
            binding.refreshLayout.setRefreshing(true);
            binding.backButton.setOnClickListener(new PlaylistClickListener(this, 0));
            loadPlaylists();
            binding.addPlaylistButton.setOnClickListener(new PlaylistClickListener(this, 1));
            binding.refreshLayout.setOnRefreshListener(new PlaylistCallback(this));
            // Only the reference is set; the button gets its tv_button_bg background only when
            // D-pad up returns to the header or switchFocusButton restyles it.
            focusedButton = binding.addPlaylistButton;
            return;
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        
        // Cleared at the start of every key event and set again only on a key-up, so it is true
        // only between a key-up and the next event.
        keyHandlingEnabled = false;
        if (action == KeyEvent.ACTION_DOWN) {
            // Key-downs go to channelsFragment first. Unconsumed ones take the default dispatch
            // and skip the navigation below.
            if (binding.fragmentContainer.getVisibility() == View.VISIBLE) {
                if (channelsFragment.onKey(action, keyCode)) return true;
                return super.dispatchKeyEvent(event);
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Moving down from the header switches to the rows: the header button loses its
                // background and the adapter draws its current row's highlight.
                if (focusArea == 0) {
                    focusArea = 1;
                    if (focusedButton != null) focusedButton.setBackground(null);
                    playlistAdapter.applyHighlight();
                    return true;
                }
                // Math.max turns a selectedPosition of -1 into row 0. Example with 10 rows
                // (lastPos 9): at row 4 with row 4 last visible, selectedIndex becomes 5 and the
                // list smooth-scrolls; at row 4 with row 7 last visible, it becomes 5 and
                // scrollToSelected moves the highlight.
                int currentPos = Math.max(0, playlistAdapter.selectedPosition);
                int lastPos = playlistAdapter.playlists.size() - 1;
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                // On the last row, wraps to the top when lastVisibleIndex is below the last
                // index. Only selectedIndex changes here, not the row styling.
                if (currentPos == lastPos && lastVisibleIndex < playlistAdapter.playlists.size() - 1) {
                    binding.recyclerView.scrollToPosition(0);
                    selectedIndex = 0;
                    return true;
                }
                // In this branch only selectedIndex and the scroll change; the adapter's selection
                // is left as it was.
                if (currentPos != lastPos && currentPos == lastVisible) {
                    selectedIndex = currentPos + 1;
                    binding.recyclerView.smoothScrollToPosition(selectedIndex);
                    return true;
                }
                // Reaching this line with currentPos equal to lastPos means lastVisibleIndex is at
                // least the last index, and the result is 0; scrollToSelected then moves the
                // highlight only if row 0 has a bound view holder.
                selectedIndex = currentPos != lastPos ? currentPos + 1 : 0;
                scrollToSelected();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // In the header area, up does nothing but is still consumed.
                if (focusArea == 1) {
                    int currentPos = playlistAdapter.selectedPosition;
                    // Leaving the top row returns to the header: the row highlight is cleared and
                    // the remembered button gets its background back.
                    if (currentPos == 0) {
                        playlistAdapter.clearHighlight();
                        if (focusedButton != null) focusedButton.setBackgroundResource(DrawableIds.tv_button_bg);
                        focusArea = 0;
                        return true;
                    }
                    int lastPos = playlistAdapter.playlists.size() - 1;
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    // Example: at row 6 with row 6 the first visible, selectedIndex becomes 5 and
                    // the list smooth-scrolls up; otherwise it becomes 5 and the highlight moves
                    // at once.
                    if (currentPos != 0 && currentPos == firstVisible) {
                        selectedIndex = currentPos - 1;
                        binding.recyclerView.smoothScrollToPosition(selectedIndex);
                        return true;
                    }
                    selectedIndex = currentPos != 0 ? currentPos - 1 : lastPos;
                    scrollToSelected();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // In the header, left and right both toggle between the two buttons.
                if (focusArea == 0) {
                    switchFocusButton();
                    return true;
                }
                // In the rows, left passes true and right passes false to the adapter, which
                // carries out the sideways move.
                playlistAdapter.moveSelection(true);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (focusArea == 0) {
                    switchFocusButton();
                    return true;
                }
                playlistAdapter.moveSelection(false);
                return true;
            }
        } else if (action == KeyEvent.ACTION_UP) {
            keyHandlingEnabled = true;
            // Back and Escape are acted on at key-up, before the fragment check, so handleBack
            // decides what to close.
            if (keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == KeyEvent.KEYCODE_BACK) {
                handleBack();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // With the fragment shown, the Enter key-up goes to channelsFragment, as key-downs
                // do.
                if (binding.fragmentContainer.getVisibility() == View.VISIBLE) {
                    if (channelsFragment.onKey(action, keyCode)) return true;
                    return super.dispatchKeyEvent(event);
                }
                // focusedButton is first set in onCreate and is only ever reassigned to one of the
                // two header buttons, so it is non-null here.
                if (focusArea == 0) {
                    focusedButton.callOnClick();
                    return true;
                }
                PlaylistAdapter adapter = playlistAdapter;
                PlaylistViewHolder holder = adapter.activeViewHolder;
                if (holder != null) {
                    // activeIndex picks the control within the active row: 0 clicks the card, 1
                    // the edit button, any other value the delete button. With no active holder
                    // the key is consumed and nothing happens.
                    int state = adapter.activeIndex;
                    if (state != 0) {
                        if (state != 1) {
                            holder.deleteButton.callOnClick();
                            return true;
                        }
                        holder.editButton.callOnClick();
                        return true;
                    }
                    holder.card.callOnClick();
                }
                return true;
            }
        }
        // Key-ups other than Back, Escape, Enter and center, and key-downs not handled above, take
        // the default dispatch.
        return super.dispatchKeyEvent(event);
    }
    
    @Override
    public final void onBackPressed() {
        handleBack();
    }
    
    /**
     * Any focusedButton other than addPlaylistButton, including null, switches to
     * addPlaylistButton; only addPlaylistButton switches to backButton. The old button loses its
     * background and the new one gets tv_button_bg.
     */
    public final void switchFocusButton() {
        View currentFocusButton = focusedButton;
        
        if (currentFocusButton == binding.addPlaylistButton) {
            if (currentFocusButton != null) {
                currentFocusButton.setBackground(null);
            }
            focusedButton = binding.backButton;
            focusedButton.setBackgroundResource(DrawableIds.tv_button_bg);
        } else {
            if (currentFocusButton != null) {
                currentFocusButton.setBackground(null);
            }
            focusedButton = binding.addPlaylistButton;
            focusedButton.setBackgroundResource(DrawableIds.tv_button_bg);
        }
    }
    
    public final void handleBack() {
        if (binding.fragmentContainer.getVisibility() == View.VISIBLE) {
            // Only when hideSearch returns false are the title, the list and its refresh layout
            // shown again and the fragment container hidden; a true result leaves the fragment on
            // screen.
            if (!channelsFragment.hideSearch()) {
                binding.titleContainer.setVisibility(View.VISIBLE);
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.fragmentContainer.setVisibility(View.GONE);
            }
        } else {
            // With no fragment shown, back closes the activity.
            finish();
        }
    }
    
    public final void saveToFile(String name, String url) throws IOException {
        File file = new File(getExternalFilesDir(null), name);
        int counter = 1;
        // Example: if "tv.m3u" exists, it tries "1_tv.m3u", then "2_tv.m3u", and so on; each new
        // prefix replaces the previous one rather than stacking.
        while (file.exists()) {
            file = new File(getExternalFilesDir(null), counter + "_" + name);
            counter++;
        }
        
        // try-with-resources closes the stream even when the write fails; an IOException then
        // propagates before either report below runs.
        try (FileOutputStream writer = new FileOutputStream(file)) {
            // getBytes encodes with the platform default charset.
            writer.write(url.getBytes());
        }
        
        String filePath = file.getAbsolutePath();
        // The same file is reported twice, to AppUtils.savePlaylist and to exportListener, both
        // with empty strings for the last two arguments.
        AppUtils.savePlaylist(this, name, filePath, "", "");
        exportListener.submit(name, filePath, "", "");
    }
    
    public final void scrollToSelected() {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and then
        // nothing changes, so selectedIndex can differ from the adapter's selectedPosition.
        PlaylistViewHolder newSelected = (PlaylistViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(selectedIndex);
        if (newSelected != null) {
            PlaylistAdapter adapter = playlistAdapter;
            int index = selectedIndex;
            
            // clearHighlight runs while activeViewHolder and selectedPosition still hold the old
            // row; applyHighlight runs after both point at the new one. When the index is already
            // selected, nothing is redrawn.
            if (adapter.selectedPosition != index) {
                adapter.clearHighlight();
                adapter.activeViewHolder = newSelected;
                adapter.selectedPosition = index;
                adapter.applyHighlight();
            }
        }
    }
    
    public final void loadPlaylists() {
        ArrayList playlistList = AppUtils.getPlaylists(this);
        playlists = playlistList;
        
        PlaylistAdapter adapter = playlistAdapter;
        // The first call builds the adapter, attaches it with a vertical layout manager and
        // registers the scroll listener; later calls reuse all three.
        if (adapter == null) {
            
            playlistAdapter = new PlaylistAdapter(this, playlistList, new PlaylistListener(12, this));
            binding.recyclerView.setAdapter(playlistAdapter);
            layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.addOnScrollListener(new ScrollListener(1, this));
            // Read right after the layout manager is attached, before any layout pass has run
            // during onCreate.
            lastVisibleIndex = layoutManager.findLastVisibleItemPosition();
            
        } else {
            // On reload the adapter gets its own copy of the list; selection, active holder and
            // activeIndex go back to the first row and its card before every row is rebound.
            adapter.playlists = new ArrayList(playlistList);
            adapter.clearHighlight();
            adapter.shouldRender = true;
            adapter.activeViewHolder = null;
            adapter.selectedPosition = 0;
            adapter.activeIndex = 0;
            adapter.notifyDataSetChanged();
            // focusArea is not changed here, so if the header had focus it keeps it.
            binding.recyclerView.smoothScrollToPosition(0);
        }
        // Runs on both paths, stopping the spinner started in onCreate or by a swipe refresh.
        binding.refreshLayout.setRefreshing(false);
    }
    
}
