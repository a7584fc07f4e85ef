package app.playlist;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.callbacks.PlaylistListener;

import androidx.core.content.ContextCompat;

import app.recycler.ItemAdapter;
import app.recycler.ItemHolder;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import channels.ChannelEntry;

import com.zenvero.live.tv.TvPlaylistActivity;

import java.util.ArrayList;

/**
 * Lists saved playlists for D-pad navigation. One row is active at a time, and activeIndex picks
 * which part of that row is highlighted.
 */
public final class PlaylistAdapter extends ItemAdapter {
    public final TvPlaylistActivity activity;
    public PlaylistViewHolder activeViewHolder;
    public ArrayList playlists;
    public final PlaylistListener listener;
    public boolean shouldRender = false;
    public int selectedPosition = 0;
    // 0 = whole card, 1 = edit button, 2 = delete button
    public int activeIndex = 0;

    public PlaylistAdapter(TvPlaylistActivity activity, ArrayList list, PlaylistListener callback) {
        this.activity = activity;
        // The list is copied, so later changes to the caller's list don't show in this adapter.
        this.playlists = new ArrayList(list);
        this.listener = callback;
    }

    /**
     * Paints the part chosen by activeIndex. -65536 is opaque red (0xFFFF0000) and -1 is opaque
     * white (0xFFFFFFFF). Does nothing until a holder has been bound at selectedPosition.
     */
    public void applyHighlight() {
        PlaylistViewHolder playlistViewHolder = this.activeViewHolder;
        if (playlistViewHolder != null) {
            int i = this.activeIndex;
            if (i == 1) {
                playlistViewHolder.editButton.setBackgroundColor(-65536);
                tintIcon(this.activeViewHolder.editButton, -1);
            } else if (i == 2) {
                playlistViewHolder.deleteButton.setBackgroundColor(-65536);
                tintIcon(this.activeViewHolder.deleteButton, -1);
            } else {
                playlistViewHolder.nameText.setTextColor(-1);
                this.activeViewHolder.urlText.setTextColor(-1);
                tintIcon(this.activeViewHolder.deleteButton, -1);
                tintIcon(this.activeViewHolder.editButton, -1);
                this.activeViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(-65536));
            }
        }
    }

    /**
     * Undoes applyHighlight for the current activeIndex, so it must run before activeIndex
     * changes. -16777216 is opaque black (0xFF000000).
     */
    public void clearHighlight() {
        PlaylistViewHolder playlistViewHolder = this.activeViewHolder;
        if (playlistViewHolder != null) {
            int i = this.activeIndex;
            if (i == 1) {
                playlistViewHolder.editButton.setBackground(null);
                tintIcon(this.activeViewHolder.editButton, -16777216);
            } else if (i == 2) {
                playlistViewHolder.deleteButton.setBackground(null);
                tintIcon(this.activeViewHolder.deleteButton, -16777216);
            } else {
                playlistViewHolder.nameText.setTextColor(-16777216);
                this.activeViewHolder.urlText.setTextColor(-16777216);
                tintIcon(this.activeViewHolder.deleteButton, -16777216);
                tintIcon(this.activeViewHolder.editButton, -16777216);
                this.activeViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.activity, ColorIds.app_color)));
            }
        }
    }

    /**
     * mutate() gives this button its own drawable state, so the tint doesn't spread to other
     * buttons that share the same drawable.
     */
    public static void tintIcon(ImageButton imageButton, int i) {
        Drawable mutate = imageButton.getDrawable().mutate();
        mutate.setTint(i);
        imageButton.setImageDrawable(mutate);
    }

    @Override
    public int getItemCount() {
        return this.playlists.size();
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Each position is its own view type, which keeps a holder from being shared between rows.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, final int i) {
        final PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) itemHolder;
        // The first holder bound at selectedPosition becomes the active one. shouldRender is used once
        // and then cleared, so this bind paints the highlight only once.
        if (this.activeViewHolder == null && i == this.selectedPosition) {
            this.activeViewHolder = playlistViewHolder;
            if (this.shouldRender) {
                applyHighlight();
                this.shouldRender = false;
            }
        }
        final ChannelEntry channelEntry = (ChannelEntry) this.playlists.get(i);
        final String str = channelEntry.name;
        playlistViewHolder.nameText.setText(str);
        playlistViewHolder.urlText.setText(channelEntry.url);
        // Listeners capture the entry's name, url and credentials at bind time, so rebinding is
        // needed before edits show up in them.
        playlistViewHolder.card.setOnClickListener(new ProviderClickListener(this, channelEntry.url, str, channelEntry.username, channelEntry.password, 0));
        playlistViewHolder.editButton.setOnClickListener(new EditPlaylistClickListener(i, 0, channelEntry, this, str, channelEntry.url, channelEntry.username, channelEntry.password));
        playlistViewHolder.deleteButton.setOnClickListener(new DeletePlaylistClickListener(this, str, channelEntry.url, channelEntry.username, channelEntry.password, i));
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_tv_playlist, viewGroup, false);
        PlaylistViewHolder playlistViewHolder = new PlaylistViewHolder(inflate);
        playlistViewHolder.card = (CardView) inflate.findViewById(ViewIds.playlist_card);
        playlistViewHolder.nameText = (TextView) inflate.findViewById(ViewIds.playlist_name);
        playlistViewHolder.urlText = (TextView) inflate.findViewById(ViewIds.playlist_url);
        playlistViewHolder.editButton = (ImageButton) inflate.findViewById(ViewIds.edit_playlist);
        playlistViewHolder.deleteButton = (ImageButton) inflate.findViewById(ViewIds.delete_playlist);
        return playlistViewHolder;
    }

    /**
     * z true cycles 0→2→1→0 and z false cycles 0→1→2→0. Any other index resets to 0. The old part
     * is cleared first so it loses its red.
     */
    public void moveSelection(boolean z) {
        if (this.activeViewHolder != null) {
            clearHighlight();
            if (z) {
                int i = this.activeIndex;
                if (i == 0) {
                    this.activeIndex = 2;
                } else if (i == 2) {
                    this.activeIndex = 1;
                } else {
                    this.activeIndex = 0;
                }
            } else {
                int i2 = this.activeIndex;
                if (i2 == 0) {
                    this.activeIndex = 1;
                } else if (i2 == 1) {
                    this.activeIndex = 2;
                } else {
                    this.activeIndex = 0;
                }
            }
            applyHighlight();
        }
    }
}
