/*
 * Dialog that shows a title, a message, an optional image and an optional open button, built from
 * fields the caller sets before the dialog is first shown. onCreate inflates the layout, looks up
 * the four child views, wraps them in a FragmentSportsBinding and fills them. The button's click
 * is handled by MultiClickListener kind 1, which reads url back from this dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import bindings.FragmentSportsBinding;

import com.bumptech.glide.Glide;

import androidx.viewbinding.ViewBindings;

public final class DetailsDialog extends Dialog {
    /**
     * Read only in onCreate, so this and the next three fields must be set before show() first
     * creates the dialog; later changes are not applied to the views.
     */
    public String title;
    public String message;
    public String imageUrl;
    public String url;
    public FragmentSportsBinding binding;

    public DetailsDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = LayoutInflater.from(getContext()).inflate(LayoutIds.dialog_notification, null, false);
        // i always holds the ID of the lookup under way, so the exception at the end names the
        // first view that was not found.
        int i = ViewIds.body_txt;
        TextView bodyTextView = ViewBindings.findChildViewById(inflate, i);
        if (bodyTextView != null) {
            i = ViewIds.image;
            ImageView imageView = ViewBindings.findChildViewById(inflate, i);
            if (imageView != null) {
                i = ViewIds.open_btn;
                Button openButton = ViewBindings.findChildViewById(inflate, i);
                if (openButton != null) {
                    i = ViewIds.title_txt;
                    TextView titleTextView = ViewBindings.findChildViewById(inflate, i);
                    if (titleTextView != null) {
                        binding = new FragmentSportsBinding((RelativeLayout) inflate, bodyTextView, imageView, openButton, titleTextView);
                        setContentView(inflate);
                        // With a transparent window background, only the layout's own background
                        // is drawn.
                        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        setCancelable(true);
                        setCanceledOnTouchOutside(true);
                        ((TextView) binding.secondary).setText(title);
                        ((TextView) binding.primary).setText(message);
                        String imageLink = imageUrl;
                        // A null link or one not starting with "http" hides the image; "https"
                        // links also pass this prefix test and are loaded with Glide.
                        if (imageLink == null || !imageLink.startsWith("http")) {
                            ((ImageView) binding.content).setVisibility(View.GONE);
                        } else {
                            Glide.with(getContext()).load(imageLink).into((ImageView) binding.content);
                            ((ImageView) binding.content).setVisibility(View.VISIBLE);
                        }
                        String link = url;
                        // The literal "no" is treated like a missing link and hides the button.
                        // Any other value shows it and attaches MultiClickListener kind 1, which
                        // parses url, so that listener never sees a null url.
                        if (link == null || "no".equals(link)) {
                            ((Button) binding.action).setVisibility(View.GONE);
                            return;
                        } else {
                            ((Button) binding.action).setVisibility(View.VISIBLE);
                            ((Button) binding.action).setOnClickListener(new MultiClickListener(1, this));
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
