package app.playlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.ItemHolder;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the card, icon, name and URL views of a source row. They are assigned after construction.
 */
public class SourceViewHolder extends ItemHolder {
    public MaterialCardView card;
    public ImageView icon;
    public TextView nameText;
    public TextView urlText;
    public SourceViewHolder(View itemView) {
        super(itemView);
    }
}
