/*
 * Row holder base for the event lists. It finds the status TextView once at construction and keeps
 * the bound position and the row's timer as public fields that subclasses and adapters update.
 */
package holders;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import channels.Match;

/**
 * Base of the event rows: the bound position and the status line that shows "Event Ended", the
 * countdown to the start, or the time since the start.
 */
public class EventBaseHolder extends RecyclerView.ViewHolder {
    public int position;
    public TextView statusText;
    /** The countdown or live timer last started for this row. */
    public CountDownTimer timer;

    public EventBaseHolder(View view) {
        super(view);
        // The lookup gives null when the row layout has no event_status view, which is why
        // showStarted checks for it.
        statusText = view.findViewById(ViewIds.event_status);
    }

    /** Marks the row as started; the caller then sets the ended text or starts the live timer. */
    public void showStarted(Match item) {
        if (statusText != null) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("Live");
        }
    }
}
