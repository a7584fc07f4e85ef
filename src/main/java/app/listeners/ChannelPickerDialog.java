/*
 * Dialog fragment that shows the group names and reports the tapped index to listener before
 * closing. Both items and listener are set by the caller before the view is built.
 */
package app.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * The group picker: lists the group names; a tap hands the picked index to listener
 * (ChannelPickListener) and closes, a tap on the close button or outside the list closes.
 */
public final class ChannelPickerDialog extends DialogFragment {
    /**
     * Read once, when the view is built; later changes do not reach the shown list.
     */
    public ArrayList<String> items;
    public IndexSelectListener listener;

    /**
     * Public no-argument constructor, as DialogFragment needs to be recreated by the system;
     * recreation leaves items and listener null.
     */
    public ChannelPickerDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dialog_choose, container, false);
        ListView list = view.findViewById(ViewIds.listView);
        list.setAdapter(new ArrayAdapter<>(view.getContext(), LayoutIds.item_choose_tab, ViewIds.choose_txt,
                items == null ? new ArrayList<String>() : items));
        // The item listener gets this dialog, so it can reach listener and close the picker.
        list.setOnItemClickListener(new ChannelPickListener(this));
        // The whole view closes on a tap; taps on list rows go to the list first.
        view.setOnClickListener(new CollapseClickListener(this, 0));
        // The close button uses kind 1 of the same listener, the root uses kind 0.
        view.findViewById(ViewIds.close_button).setOnClickListener(new CollapseClickListener(this, 1));
        return view;
    }

    /** Closes the picker. */
    public void setExpanded(boolean expanded, boolean animate) {
        // Only a request to collapse does anything; expanded and animate otherwise have no effect.
        if (!expanded) dismiss();
    }
}
