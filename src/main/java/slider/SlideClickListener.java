/*
 * Turns a tap on a banner slide into opening the target at the same index, trimmed, through the
 * holder.
 */
package slider;

import com.denzcoskun.imageslider.interfaces.ItemClickListener;

import app.main.BannerHolder;

/** A tap on slide i of the banner slider opens target i. */
public final class SlideClickListener implements ItemClickListener {
    public final BannerHolder holder;
    public final int kind;
    public final String[] targets;

    public SlideClickListener(BannerHolder holder, int kind, String[] targets) {
        this.holder = holder;
        this.kind = kind;
        this.targets = targets;
    }

    @Override
    public void onItemSelected(int position) {
        // Positions past the end of targets are ignored, so slides without a matching target do
        // nothing.
        if (position < targets.length) holder.openUrl(targets[position].trim());
    }
}
