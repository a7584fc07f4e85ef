/*
 * On a long press, opens the favorite dialog for the captured position and returns true, so the
 * long click counts as consumed.
 */
package app.playlist;

import android.view.View;

public class ChannelLongClickListener implements View.OnLongClickListener {
    public final ChannelAdapter adapter;
    public final int position;

    public ChannelLongClickListener(ChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.showFavoriteDialog(position);
        return true;
    }
}
