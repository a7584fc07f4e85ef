/*
 * A holder of three view references with no logic; the constructor only passes the row to
 * ItemHolder, so the fields start null until assigned.
 */
package app.playlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.ItemHolder;

/** A TV player link row: layout takes the click, imageView marks the playing link. */
public final class LinkViewHolder extends ItemHolder {
    public LinearLayout layout;
    public TextView textView;
    public ImageView imageView;

    public LinkViewHolder(View itemView) {
        super(itemView);
    }
}
