/* Stand-in for the image slider library's com.denzcoskun.imageslider.ImageSlider (ImageSlideshow, JitPack only, not served here):
 * shows one slide at a time with Glide, moves to the next every 3 s, and reports a tap on the shown slide. */
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends FrameLayout {
    private final ImageView imageView;
    private final List<SlideModel> slides = new ArrayList<>();
    private ItemClickListener listener;
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (slides.size() > 1) show((current + 1) % slides.size());
        }
    };

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(v -> {
            if (listener != null && !slides.isEmpty()) listener.onItemSelected(current);
        });
    }

    public void setImageList(List<SlideModel> list) {
        slides.clear();
        slides.addAll(list);
        if (!slides.isEmpty()) show(0);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public int getCurrentSlide() {
        return current;
    }

    private void show(int index) {
        current = index;
        Glide.with(getContext()).load(slides.get(index).imageUrl).into(imageView);
        removeCallbacks(next);
        // Always cycles on a fixed 3 s period, whereas the library reads its auto-cycle and period
        // from XML attributes.
        postDelayed(next, 3000);
    }
}
