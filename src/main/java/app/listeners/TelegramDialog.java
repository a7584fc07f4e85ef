/*
 * Dialog offering to open a URL that is fixed at construction, using a VIEW intent. onCreate
 * inflates the layout, finds a card and two buttons, and attaches TelegramClickListener instances
 * that either dismiss the dialog or call openTelegram.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import bindings.FragmentSportsBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class TelegramDialog extends Dialog {

    public final String telegramUrl;

    public FragmentSportsBinding binding;

    public TelegramDialog(Context activity, String telegramUrl) {
        super(activity);
        this.telegramUrl = telegramUrl;
    }

    /**
     * Dismisses first, so the dialog closes whether the launch succeeds or fails. When no app can
     * take the intent, a short toast is shown instead.
     */
    public final void openTelegram() {
        try {
            dismiss();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(telegramUrl));
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "Telegram not installed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(LayoutIds.dialog_telegram, null, false);
        // i holds the ID being looked up, so the exception at the end names the first missing
        // view.
        int i = ViewIds.card_view;
        MaterialCardView materialCardView = ViewBindings.findChildViewById(inflate, i);
        if (materialCardView != null) {
            i = ViewIds.join_tg_btn;
            Button joinButton = ViewBindings.findChildViewById(inflate, i);
            if (joinButton != null) {
                i = ViewIds.later_btn;
                Button laterButton = ViewBindings.findChildViewById(inflate, i);
                if (laterButton != null) {
                    // The root layout (primary) dismisses with index 1 and the card (content)
                    // opens the link with index 3, so a tap on the card opens and a tap on the
                    // surrounding layout closes. Of the two buttons, secondary dismisses and
                    // action opens.
                    binding = new FragmentSportsBinding((RelativeLayout) inflate, materialCardView, joinButton, laterButton);
                    setContentView(inflate);
                    ((Button) binding.secondary).setOnClickListener(new TelegramClickListener(this, 0));
                    ((RelativeLayout) binding.primary).setOnClickListener(new TelegramClickListener(this, 1));
                    ((Button) binding.action).setOnClickListener(new TelegramClickListener(this, 2));
                    ((MaterialCardView) binding.content).setOnClickListener(new TelegramClickListener(this, 3));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
