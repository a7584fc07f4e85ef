package app.main;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Holder with a time and two team names. The fields stay null until its creator assigns them.
 */
public final class ChannelRowHolder extends RecyclerView.ViewHolder {
    public ChannelRowHolder(View view) {
        super(view);
    }

    public TextView time;
    public TextView teamAName;
    public TextView teamBName;
    public MaterialCardView card;
    public View view;
}
