/*
 * Mirrors every color resource id under R.color into a same-named public static int, so colors can
 * be referenced through ColorIds instead of R. The fields are not final, so they get their values
 * only when ColorIds is first initialized and are not compile-time constants. They cannot serve as
 * switch case labels or annotation values. Any code may reassign them, which changes what every
 * later reader of ColorIds sees but leaves R itself unchanged.
 */
package app.resources;

/**
 * Abstract with no abstract members, which only blocks direct instantiation; every member is
 * static and is read without an instance.
 */
public abstract class ColorIds {
    public static int app_color = R.color.app_color;
    public static int aresnic = R.color.aresnic;
    public static int black = R.color.black;
    public static int black_90 = R.color.black_90;
    public static int charcoal = R.color.charcoal;
    public static int charcoal_black = R.color.charcoal_black;
    public static int chip_stroke_event = R.color.chip_stroke_event;
    public static int dark = R.color.dark;
    public static int deep_purple = R.color.deep_purple;
    public static int default_badge_background_color = R.color.default_badge_background_color;
    public static int default_badge_text_color = R.color.default_badge_text_color;
    public static int default_inactive_color = R.color.default_inactive_color;
    public static int default_inactive_shape_color = R.color.default_inactive_shape_color;
    public static int event_background = R.color.event_background;
    public static int event_color = R.color.event_color;
    public static int foreground = R.color.foreground;
    public static int full_black = R.color.full_black;
    public static int gray_10 = R.color.gray_10;
    public static int gray_40 = R.color.gray_40;
    public static int gray_60 = R.color.gray_60;
    public static int gray_77 = R.color.gray_77;
    public static int gray_95 = R.color.gray_95;
    public static int gull_gray = R.color.gull_gray;
    /**
     * The right-hand side must name an existing R.color entry exactly or the class does not
     * compile, so renaming a color resource means editing this line too; the left-hand name could
     * differ but is kept identical.
     */
    public static int indicatorBackgroundColor = R.color.indicatorBackgroundColor;
    public static int jet_black = R.color.jet_black;
    public static int launcher_color = R.color.launcher_color;
    public static int light_white = R.color.light_white;
    public static int midnight_blue = R.color.midnight_blue;
    public static int nav_checked = R.color.nav_checked;
    public static int red = R.color.red;
    public static int sandstrom = R.color.sandstrom;
    public static int sky_blue = R.color.sky_blue;
    public static int stroke_color = R.color.stroke_color;
    public static int stroke_text_field = R.color.stroke_text_field;
    public static int toolbar_color = R.color.toolbar_color;
    public static int tv_focused_color = R.color.tv_focused_color;
    public static int white = R.color.white;
    public static int white_smoke = R.color.white_smoke;

}
