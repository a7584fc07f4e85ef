/*
 * Click handler for TelegramDialog. Indexes 0 and 1 dismiss the dialog, while 2 and any other
 * index call openTelegram, which also dismisses before starting the link.
 */
package app.listeners;

import android.view.View;

public final class TelegramClickListener implements View.OnClickListener {

    public final int index;

    public final TelegramDialog dialog;

    public TelegramClickListener(TelegramDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.openTelegram();
                return;
            default:
                dialog.openTelegram();
                return;
        }
    }
}
