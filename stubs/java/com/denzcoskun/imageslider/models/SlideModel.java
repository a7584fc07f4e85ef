/* Stand-in for the image slider library's com.denzcoskun.imageslider.models.SlideModel (ImageSlideshow, JitPack only, not served here). */
package com.denzcoskun.imageslider.models;

public class SlideModel {
    public final String imageUrl;

    public SlideModel(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
