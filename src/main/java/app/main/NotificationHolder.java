/*
 * A plain RecyclerView holder whose constructor only passes the row view up. Its view fields are
 * public and writable, so the adapter that builds it both sets and reads them.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Notification row holder: title, message, time and the unread mark. The fields stay null until
 * its creator assigns them.
 */
public final class NotificationHolder extends RecyclerView.ViewHolder {
    public NotificationHolder(View view) {
        super(view);
    }

    public TextView time;
    public TextView title;
    public TextView message;
    public MaterialCardView card;
    public View readMark;
}
