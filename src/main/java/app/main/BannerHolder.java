/*
 * Holds the views of one banner row in the event list: a card around a single image, a web view
 * and an image slider. The adapter shows whichever of these fits the banner source. The holder
 * also keeps its adapter, so click handlers can reach the adapter's context and open an address in
 * another app.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.material.card.MaterialCardView;

import app.resources.ViewIds;

public final class BannerHolder extends RecyclerView.ViewHolder {

    public final MaterialCardView card;
    public final ImageView bannerImage;
    public final WebView bannerWeb;
    public final ImageSlider bannerSlider;
    public final ChannelItemAdapter adapter;

    public BannerHolder(ChannelItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.card = view.findViewById(ViewIds.banner_card);
        this.bannerImage = view.findViewById(ViewIds.banner_img);
        this.bannerSlider = view.findViewById(ViewIds.banner_slider);
        this.bannerWeb = view.findViewById(ViewIds.banner_web);
    }

    /**
     * Asks the system to view the given address with an ACTION_VIEW intent. If no app can handle
     * it or the launch is refused, the exception message appears as a short toast and nothing else
     * happens.
     */
    public void openUrl(String target) {
        try {
            final Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(target));
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(adapter.context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
