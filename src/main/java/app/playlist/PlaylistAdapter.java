/*
 * Lists saved playlists for a TV screen and lets the d-pad move a red highlight between a card,
 * its edit button and its delete button. The first holder bound at selectedPosition becomes
 * activeViewHolder. moveSelection then clears the current part, changes activeIndex and repaints
 * through applyHighlight. Each bind attaches provider, edit and delete click listeners built from
 * that row's entry.
 */
package app.playlist;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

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

public final class PlaylistAdapter extends ItemAdapter {
    public final TvPlaylistActivity activity;
    /**
     * Set only in onBindViewHolder, when it is still null and the position equals
     * selectedPosition.
     */
    public PlaylistViewHolder activeViewHolder;
    public ArrayList playlists;
    public final PlaylistListener listener;
    /**
     * When true, the bind that takes activeViewHolder paints the highlight and sets this flag back
     * to false.
     */
    public boolean shouldRender = false;
    /**
     * The position whose holder becomes active; it starts at the first row.
     */
    public int selectedPosition = 0;
    // 0 = whole card, 1 = edit button, 2 = delete button
    public int activeIndex = 0;

    public PlaylistAdapter(TvPlaylistActivity activity, ArrayList list, PlaylistListener callback) {
        this.activity = activity;
        // Copied, so later changes to the caller's list do not show here.
        this.playlists = new ArrayList(list);
        this.listener = callback;
    }

    /**
     * Paints the part chosen by activeIndex red and white. Does nothing until a holder has been
     * bound at selectedPosition.
     */
    public void applyHighlight() {
        PlaylistViewHolder playlistViewHolder = this.activeViewHolder;
        if (playlistViewHolder != null) {
            // Indexes 1 and 2 paint one button; 0 or any other value paints the whole card.
            int index = this.activeIndex;
            if (index == 1) {
                playlistViewHolder.editButton.setBackgroundColor(Color.RED);
                // Both the button background and its icon change; clearHighlight reverses both.
                tintIcon(this.activeViewHolder.editButton, Color.WHITE);
            } else if (index == 2) {
                playlistViewHolder.deleteButton.setBackgroundColor(Color.RED);
                tintIcon(this.activeViewHolder.deleteButton, Color.WHITE);
            } else {
                playlistViewHolder.nameText.setTextColor(Color.WHITE);
                this.activeViewHolder.urlText.setTextColor(Color.WHITE);
                // Whole-card mode turns the texts and both icons white over a red card tint.
                tintIcon(this.activeViewHolder.deleteButton, Color.WHITE);
                tintIcon(this.activeViewHolder.editButton, Color.WHITE);
                this.activeViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
            }
        }
    }

    /**
     * Undoes applyHighlight for the current activeIndex, so it must run before activeIndex
     * changes.
     */
    public void clearHighlight() {
        PlaylistViewHolder playlistViewHolder = this.activeViewHolder;
        if (playlistViewHolder != null) {
            int index = this.activeIndex;
            if (index == 1) {
                // A null background removes the red, and the icon goes back to black.
                playlistViewHolder.editButton.setBackground(null);
                tintIcon(this.activeViewHolder.editButton, Color.BLACK);
            } else if (index == 2) {
                playlistViewHolder.deleteButton.setBackground(null);
                tintIcon(this.activeViewHolder.deleteButton, Color.BLACK);
            } else {
                playlistViewHolder.nameText.setTextColor(Color.BLACK);
                this.activeViewHolder.urlText.setTextColor(Color.BLACK);
                tintIcon(this.activeViewHolder.deleteButton, Color.BLACK);
                tintIcon(this.activeViewHolder.editButton, Color.BLACK);
                // The card tint returns to the app_color resource rather than to a fixed color.
                this.activeViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.activity, ColorIds.app_color)));
            }
        }
    }

    public static void tintIcon(ImageButton imageButton, int color) {
        // mutate gives this button its own drawable state, so the tint does not spread to other
        // views that share the same drawable. The button must have a drawable.
        Drawable drawable = imageButton.getDrawable().mutate();
        drawable.setTint(color);
        imageButton.setImageDrawable(drawable);
    }

    @Override
    public int getItemCount() {
        return this.playlists.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, final int position) {
        // The holder must be a PlaylistViewHolder, the type that onCreateViewHolder returns.
        final PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) itemHolder;
        // The first holder bound at selectedPosition becomes the active one. shouldRender is used once
        // and then cleared, so this bind paints the highlight only once.
        if (this.activeViewHolder == null && position == this.selectedPosition) {
            this.activeViewHolder = playlistViewHolder;
            if (this.shouldRender) {
                applyHighlight();
                this.shouldRender = false;
            }
        }
        // Entries must be ChannelEntry objects, or this cast throws.
        final ChannelEntry channelEntry = (ChannelEntry) this.playlists.get(position);
        final String name = channelEntry.name;
        playlistViewHolder.nameText.setText(name);
        playlistViewHolder.urlText.setText(channelEntry.url);
        // Each listener captures the entry's name, URL, username and password at bind time. The
        // edit listener also gets the position and the entry itself.
        playlistViewHolder.card.setOnClickListener(new ProviderClickListener(this, channelEntry.url, name, channelEntry.username, channelEntry.password, 0));
        playlistViewHolder.editButton.setOnClickListener(new EditPlaylistClickListener(position, 0, channelEntry, this, name, channelEntry.url, channelEntry.username, channelEntry.password));
        playlistViewHolder.deleteButton.setOnClickListener(new DeletePlaylistClickListener(this, name, channelEntry.url, channelEntry.username, channelEntry.password, position));
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fields are found by id right after inflation, so they are set before any bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_tv_playlist, parent, false);
        PlaylistViewHolder playlistViewHolder = new PlaylistViewHolder(view);
        playlistViewHolder.card = view.findViewById(ViewIds.playlist_card);
        playlistViewHolder.nameText = view.findViewById(ViewIds.playlist_name);
        playlistViewHolder.urlText = view.findViewById(ViewIds.playlist_url);
        playlistViewHolder.editButton = view.findViewById(ViewIds.edit_playlist);
        playlistViewHolder.deleteButton = view.findViewById(ViewIds.delete_playlist);
        return playlistViewHolder;
    }

    /**
     * left true cycles 0→2→1→0 and left false cycles 0→1→2→0. Any other index resets to 0. The old part
     * is cleared first so it loses its red.
     */
    public void moveSelection(boolean left) {
        // With no active holder, the call does nothing and activeIndex stays as it is. Example:
        // index 1 with left true falls to the last branch and becomes 0.
        if (this.activeViewHolder != null) {
            clearHighlight();
            if (left) {
                int index = this.activeIndex;
                if (index == 0) {
                    this.activeIndex = 2;
                } else if (index == 2) {
                    this.activeIndex = 1;
                } else {
                    this.activeIndex = 0;
                }
            } else {
                int index = this.activeIndex;
                if (index == 0) {
                    this.activeIndex = 1;
                } else if (index == 1) {
                    this.activeIndex = 2;
                } else {
                    this.activeIndex = 0;
                }
            }
            // Repaints only the newly chosen part; the rest of the card keeps the colors that
            // clearHighlight left.
            applyHighlight();
        }
    }
}
