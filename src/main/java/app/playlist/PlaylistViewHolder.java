/*
 * Holder for one playlist row; the constructor only passes the view on, so card, texts and buttons
 * stay null until assigned.
 */
package app.playlist;

import androidx.cardview.widget.CardView;
import app.recycler.ItemHolder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public final class PlaylistViewHolder extends ItemHolder {

    public CardView card;
    public TextView nameText;
    public TextView urlText;
    public ImageButton deleteButton;
    public ImageButton editButton;

    public PlaylistViewHolder(View view) {
        super(view);
    }
}
