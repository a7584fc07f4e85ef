/*
 * Copies the default badge, icon, corner and navigation item dimension ids from R.dimen into
 * reassignable static int fields set when DimenIds is first initialized.
 */
package app.resources;

public abstract class DimenIds {
    /**
     * Each field holds a resource id, not a size; the pixel value exists only after resolving the
     * id through Android resources.
     */
    public static int default_badge_corner_radii= R.dimen.default_badge_corner_radii;
    public static int default_corner_radii= R.dimen.default_corner_radii;
    public static int default_icon_size= R.dimen.default_icon_size;
    public static int default_nav_item_badge_padding= R.dimen.default_nav_item_badge_padding;
    public static int default_nav_item_badge_text_size= R.dimen.default_nav_item_badge_text_size;
    public static int default_nav_item_padding= R.dimen.default_nav_item_padding;
    public static int default_nav_item_text_padding= R.dimen.default_nav_item_text_padding;
    public static int default_nav_item_text_size= R.dimen.default_nav_item_text_size;
    public static int default_nav_item_title_max_width= R.dimen.default_nav_item_title_max_width;

}
