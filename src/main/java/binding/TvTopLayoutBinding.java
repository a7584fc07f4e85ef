/*
 * Has no constructor, so every field is null until the activity assigns it; ButtonClickListener
 * casts search_view to EditText and search_img to ImageView.
 */
package binding;

/** The views of tv_top_layout (TvActivity's top bar), kept as the activity casts them. */
public final class TvTopLayoutBinding {
    public Object topBar;
    public Object cats_btn;
    public Object events_btn;
    public Object fav_btn;
    public Object sports_btn;
    public Object menuButton;
    public Object search_btn;
    public Object search_img;
    public Object search_view;
}
