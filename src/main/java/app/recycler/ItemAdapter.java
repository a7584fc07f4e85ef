package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list adapters, whose holders are ItemHolders.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
}
