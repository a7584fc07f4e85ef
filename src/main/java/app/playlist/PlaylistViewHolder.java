package app.playlist;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Holds one playlist row's views. The constructor leaves every field null.
 */
public final class PlaylistViewHolder extends RecyclerView.ViewHolder {

    public CardView cardView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageButton deleteButton;
    public ImageButton editButton;

    public PlaylistViewHolder(View view) {
        super(view);
    }
}
