/*
 * Runs a phone list row's tap action, picked by the kind fixed at construction. owner and item are
 * plain Objects that are cast to the types that kind expects, so a mismatched pair fails with
 * ClassCastException only when the row is tapped.
 */
package app.main;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.listeners.LinksDialog;

import channels.Event;
import channels.Match;

/**
 * Phone row taps, chosen by kind: 1 a channel card of ChannelAdapter (its links open in the links
 * dialog), 2 a full event row and 3 a compact event row of ChannelItemAdapter.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object item;

    public ItemClickListener(Object owner, int kind, Object item) {
        this.owner = owner;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1: {
                ChannelAdapter adapter = (ChannelAdapter) owner;
                Event channel = (Event) item;
                // Only "custom" channels carry encoded links.
                LinksDialog.showLinks((FragmentActivity) adapter.context, channel.name, channel.linkNames,
                        channel.links, "custom".equals(channel.type));
                break;
            }
            case 2:
                // Full and compact rows differ only in the holder type that the adapter is read
                // from.
                ChannelItemAdapter.showEventDetails(((EventHolder) owner).adapter, (Match) item);
                break;
            // Any kind other than 1 or 2 ends here, so owner must then be a CompactEventHolder.
            default:
                ChannelItemAdapter.showEventDetails(((CompactEventHolder) owner).adapter, (Match) item);
                break;
        }
    }
}
