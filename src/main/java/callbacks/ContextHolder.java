/*
 * Receives a drawable that Glide has finished loading and puts it where the kind says: kind 16
 * treats target as a MenuItem and sets its icon, and every other kind treats target as a
 * BannerHolder and reveals its image and card. The caller must pass a target object that matches
 * the kind.
 */
package callbacks;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.main.BannerHolder;

/**
 * Image target of AppUtils.loadImage, chosen by kind: 16 sets a menu item's icon (MainActivity's
 * custom menu), 19 shows a single-image banner (app.main.BannerHolder) with its card.
 */
public final class ContextHolder extends CustomTarget<Drawable> {
    public final int kind;
    public final Object target;

    public ContextHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // Only 16 is tested, so kind 19 and any unknown kind take the banner branch; a new kind
        // needs its own case.
        switch (kind) {
            case 16:
                ((MenuItem) target).setIcon(resource);
                break;
            default:
                // The image and its card are made visible only here, once a drawable has actually
                // arrived.
                BannerHolder holder = (BannerHolder) target;
                holder.bannerImage.setImageDrawable(resource);
                holder.bannerImage.setVisibility(View.VISIBLE);
                holder.card.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Left empty, so a cleared load leaves the last icon or banner image in place.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
