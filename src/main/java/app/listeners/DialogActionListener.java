/*
 * Handles a dialog button, with the action chosen by kind and target cast to match it; the which
 * argument is not read. Kind 0 deletes a playlist from storage and from its adapter. Kind 1 clears
 * the notification list. All other kinds finish the activity given as target.
 */
package app.listeners;

import app.resources.ViewIds;
import app.util.RemovalRequest;

import app.ui.BackgroundTask;
import app.ui.ChannelStore;
import app.ui.NotificationsFragment;

import channels.ChannelEntry;

import utils.AppUtils;

import adapters.PlaylistItemsAdapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.zenvero.live.MainActivity;
import com.zenvero.live.tv.TvActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object value = target;
        // kind selects the action; the type of target depends on it
        switch (kind) {
            case 0:
                // The playlist is removed from storage through AppUtils, using the entry's four
                // fields, before its row is removed at request.position.
                RemovalRequest request = (RemovalRequest) value;
                PlaylistItemsAdapter presenter = (PlaylistItemsAdapter) request.presenter;
                ChannelEntry entry = request.entry;
                AppUtils.removePlaylist(presenter.context, entry.name, entry.url, entry.username, entry.password);
                ArrayList items = (ArrayList<ChannelEntry>) presenter.items;
                items.remove(request.position);
                // The store's fragment receives a new list copied from the shortened items.
                ArrayList<ChannelEntry> remaining = new ArrayList((ArrayList<ChannelEntry>) presenter.items);
                ChannelStore store = presenter.store;
                store.fragment.channels = remaining;
                presenter.notifyItemRemoved(request.position);
                // Later rows are rebound, so their listeners hold their new index.
                presenter.notifyItemRangeChanged(request.position, items.size() - request.position);
            return;
            case 1:
                NotificationsFragment fragment = (NotificationsFragment) value;
                // The BackgroundTask built with 2 runs on its own thread while the list is cleared
                // at once, without waiting for the thread to finish.
                Thread bgThread = new Thread(new BackgroundTask(fragment, 2));
                bgThread.start();

                fragment.items.clear();
                fragment.refreshList();
                ((FloatingActionButton) fragment.binding.actionButton).setVisibility(View.GONE);
                fragment.binding.root.findViewById(ViewIds.delete_all_label).setVisibility(View.GONE);
            return;
            // Kinds 2, 3, 4 and the default differ only in the type target is cast to; each
            // finishes that activity.
            case 2:
                ((Activity) value).finish();
            return;
            case 3:
                ((Activity) value).finish();
            return;
            case 4:
                ((TvActivity) value).finish();
            return;
            default:
                ((MainActivity) value).finish();
        }
    }
}
