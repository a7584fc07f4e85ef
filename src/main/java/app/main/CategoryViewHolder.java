/*
 * Plain holder for a category row. Its title, subtitle, image and card fields start null and are
 * left for the creating code to assign after construction.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public CategoryViewHolder(View itemView) {
        super(itemView);
    }

    public TextView title;
    public TextView subtitle;
    public ImageView image;
    public MaterialCardView card;
}
