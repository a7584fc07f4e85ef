/* Stand-in for the image slider library's com.denzcoskun.imageslider.interfaces.ItemClickListener (ImageSlideshow, not served here). */
package com.denzcoskun.imageslider.interfaces;

public interface ItemClickListener {
    void onItemSelected(int position);
}
