/*
 * Adds nothing to RecyclerView.ViewHolder; it gives the app's holders one shared base type for
 * ItemAdapter.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder of the app's list adapters.
 */
public class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }
}
