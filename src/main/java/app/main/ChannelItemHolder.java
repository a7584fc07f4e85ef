/*
 * Holder for a channel row. Its title, shaped image and card start null and are assigned in
 * ChannelAdapter.onCreateViewHolder from the item_channel layout.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ChannelItemHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public ShapeableImageView image;
    public MaterialCardView card;

    public ChannelItemHolder(View view) {
        super(view);
    }
}
