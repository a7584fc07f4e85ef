/*
 * Row holder for a category's label, icon and container; the constructor leaves all three null, so
 * the creator must assign them.
 */
package app.playlist;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CategoryHolder extends RecyclerView.ViewHolder {
    public TextView label;
    public ImageView icon;
    public LinearLayout container;

    public CategoryHolder(View view) {
        super(view);
    }
}
