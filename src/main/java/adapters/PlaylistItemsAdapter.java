/*
 * Shows one list in one of two row layouts, picked by whether database is set. With database set,
 * every row is a notification card bound from a NotificationRecord. Otherwise every row is a
 * playlist card bound from a ChannelEntry. onCreateViewHolder and onBindViewHolder both test
 * database, so it has to be set before the first layout pass and kept while rows exist. If it
 * changed, a holder of one type would be cast to the other. Both row kinds hand this adapter to
 * their click listeners, which reach the list and context through these public fields.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.playlist.EditPlaylistClickListener;
import app.playlist.PlaylistViewHolder;
import app.playlist.ProviderClickListener;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.ChannelStore;
import channels.ChannelEntry;

/**
 * The phone list adapter of PlaylistsFragment (playlist rows, item_playlist: a tap opens the
 * playlist, the edit button its dialog) and of NotificationsFragment (database set, store unset).
 * items holds ChannelEntry rows for the playlists.
 */
public class PlaylistItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Raw list whose element type must match the mode: ChannelEntry without database,
     * NotificationRecord with it, or the cast in onBindViewHolder throws ClassCastException.
     */
    public List items;
    public ChannelStore store;
    /** The notifications database (notification rows). */
    public Object database;

    /**
     * Leaves every field null; the list shows no rows until items is assigned.
     */
    public PlaylistItemsAdapter() {
    }

    public PlaylistItemsAdapter(Context context, List items, ChannelStore store) {
        this.context = context;
        this.items = items;
        this.store = store;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView draws nothing instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (database != null) {
            return createNotificationHolder(parent);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_playlist, parent, false);
        PlaylistViewHolder holder = new PlaylistViewHolder(view);
        holder.card = view.findViewById(ViewIds.playlist_card);
        holder.nameText = view.findViewById(ViewIds.playlist_name);
        holder.urlText = view.findViewById(ViewIds.playlist_url);
        holder.editButton = view.findViewById(ViewIds.edit_btn);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (database != null) {
            bindNotification((app.main.NotificationHolder) viewHolder, (app.util.NotificationRecord) items.get(position));
            return;
        }
        PlaylistViewHolder holder = (PlaylistViewHolder) viewHolder;
        ChannelEntry entry = (ChannelEntry) items.get(position);
        holder.nameText.setText(entry.name);
        holder.urlText.setText(entry.url);
        // Listeners are created again on every bind, so a recycled card always opens the entry it
        // now shows. Each listener copies the entry's name, URL and credentials at bind time.
        holder.card.setOnClickListener(new ProviderClickListener(this, entry.url, entry.name, entry.username, entry.password, 1));
        // The edit listener also gets the adapter position as it is at bind time, together with
        // the entry.
        holder.editButton.setOnClickListener(new EditPlaylistClickListener(position, 1, entry, this, entry.name, entry.url, entry.username, entry.password));
    }

    /** A notification row (item_noti): title, message, time, and the unread mark. */
    private RecyclerView.ViewHolder createNotificationHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_noti, parent, false);
        app.main.NotificationHolder holder = new app.main.NotificationHolder(view);
        holder.card = view.findViewById(ViewIds.noti_card);
        holder.title = view.findViewById(ViewIds.title_txt);
        holder.message = view.findViewById(ViewIds.message_txt);
        holder.time = view.findViewById(ViewIds.date);
        holder.readMark = view.findViewById(ViewIds.read);
        return holder;
    }

    /** A tap opens the details and, the first time, marks the row read (ActionClickListener kind 5). */
    private void bindNotification(app.main.NotificationHolder holder, app.util.NotificationRecord record) {
        holder.title.setText(record.title);
        holder.message.setText(record.message);
        // Builds a new formatter on each bind and treats record.time as epoch milliseconds. It
        // prints in the device's default locale and time zone with the fixed year-month-day
        // hour:minute pattern.
        holder.time.setText(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault())
                .format(new java.util.Date(record.time)));
        // Set on every bind because holders are recycled. A read row hides the mark with GONE, so
        // the mark takes no space.
        holder.readMark.setVisibility(record.read ? View.GONE : View.VISIBLE);
        holder.card.setOnClickListener(new app.listeners.ActionClickListener(this, record, holder, 5));
    }
}
