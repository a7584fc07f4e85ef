package app.main;

import O1.X_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Link row holder. image marks the selected link, and layout receives the click.
 */
public final class PlayerLinkViewHolder extends X_2 {
    public PlayerLinkViewHolder(View itemView) {
        super(itemView);
    }

    public TextView title;
    public ImageView image;
    public LinearLayout layout;
}
