/*
 * Holds the TV channels screen's views: back button and title, the search button, icon and text
 * field, a horizontally scrolling chip group of playlists, a progress bar, the list and a
 * not-available text. btnBack and searchBtn are both ImageButton, and notAvailable and title are
 * both TextView. A swapped argument compiles silently, so the constructor's arguments must follow
 * the declared field order.
 */
package databinding;

import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

/**
 * Views of fragment_tv_channels.
 */
public final class TvChannelsBinding {
    public final LinearLayout rootView;
    public final ImageButton btnBack;
    public final TextView notAvailable;
    public final ChipGroup playlistChipGroup;
    public final HorizontalScrollView playlistScroll;
    public final ProgressBar progress;
    public final RecyclerView recyclerView;
    public final ImageButton searchBtn;
    public final ImageView searchImg;
    public final EditText searchView;
    public final TextView title;

    public TvChannelsBinding(LinearLayout rootView, ImageButton btnBack, TextView notAvailable,
            ChipGroup playlistChipGroup, HorizontalScrollView playlistScroll, ProgressBar progress,
            RecyclerView recyclerView, ImageButton searchBtn, ImageView searchImg, EditText searchView,
            TextView title) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.notAvailable = notAvailable;
        this.playlistChipGroup = playlistChipGroup;
        this.playlistScroll = playlistScroll;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.searchBtn = searchBtn;
        this.searchImg = searchImg;
        this.searchView = searchView;
        this.title = title;
    }
}
