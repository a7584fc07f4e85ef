package app.playlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.ItemHolder;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the card, icon, name and event count views of a sport row. They are assigned after
 * construction.
 */
public class SourceViewHolder extends ItemHolder {
    public MaterialCardView card;
    public ImageView icon;
    public TextView nameText;
    public TextView countText;
    public SourceViewHolder(View itemView) {
        super(itemView);
    }
}
