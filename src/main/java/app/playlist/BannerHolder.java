/*
 * Holds the views of one banner row (a card, a single image, an image slider, a web view and a
 * select view) together with the owning EventAdapter. Every view is found by id once in the
 * constructor, and links are opened through the adapter's context with an implicit VIEW intent.
 */
package app.playlist;

import androidx.recyclerview.widget.RecyclerView;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import app.resources.ViewIds;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.material.card.MaterialCardView;

public final class BannerHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter's context starts activities here in openUrl, and also in ExternalLinkWebClient
     * when a link leaves the banner page.
     */
    public final EventAdapter adapter;
    public final View selectView;
    public final MaterialCardView card;
    public final ImageView image;
    public final ImageSlider slider;
    public final WebView webView;

    public BannerHolder(EventAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // findViewById gives null for an id the inflated layout lacks, so each view field may be
        // null for such a layout.
        this.card = view.findViewById(ViewIds.banner_card);
        this.image = view.findViewById(ViewIds.banner_img);
        this.slider = view.findViewById(ViewIds.banner_slider);
        this.webView = view.findViewById(ViewIds.banner_web);
        this.selectView = view.findViewById(ViewIds.select_view);
    }

    /**
     * Any app that handles VIEW may open the URL. If no app can handle it, or starting it is
     * denied, the exception message is shown as a short toast.
     */
    public final void openUrl(String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            this.adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this.adapter.context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
