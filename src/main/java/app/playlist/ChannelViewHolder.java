/*
 * Holds the card, logo and name views of one channel row. ChannelAdapter assigns them after
 * construction.
 */
package app.playlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.ItemHolder;

import com.google.android.material.card.MaterialCardView;

public class ChannelViewHolder extends ItemHolder {
    public MaterialCardView card;
    public ImageView icon;
    public TextView nameText;

    public ChannelViewHolder(View itemView) {
        super(itemView);
    }
}
