/*
 * Holder for one player link button: its title, marker image and clickable layout, assigned after
 * construction by PlayerLinkAdapter.onCreateViewHolder.
 */
package app.main;

import app.recycler.ItemHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PlayerLinkViewHolder extends ItemHolder {
    public PlayerLinkViewHolder(View itemView) {
        super(itemView);
    }

    public TextView title;
    public ImageView image;
    public LinearLayout layout;
}
