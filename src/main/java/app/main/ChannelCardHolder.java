/*
 * Holder for a channel card with a title, a shaped image and the card itself. All three start null
 * and are assigned after construction by the code that inflates the row.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ChannelCardHolder extends RecyclerView.ViewHolder {

    public ChannelCardHolder(View view) {
        super(view);
    }

    public TextView title;
    public ShapeableImageView image;
    public MaterialCardView card;
}
