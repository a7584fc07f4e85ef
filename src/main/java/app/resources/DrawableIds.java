/*
 * Holds one public static int per drawable resource, each copied from the R.drawable entry of the
 * same name when DrawableIds is first initialized. The values are ids to be resolved into
 * drawables through Android resources, not drawables themselves. The fields are neither final nor
 * constant expressions, so they cannot label switch cases. Reassigning one changes it for every
 * reader of DrawableIds while R keeps its original value.
 */
package app.resources;

/**
 * Only static members are declared, so nothing is gained by subclassing; the abstract modifier
 * just prevents creating instances.
 */
public abstract class DrawableIds {
    /**
     * Each initializer reads only R and never another field of this class, so fields can be
     * reordered, added or removed without changing the values of the others.
     */
    public static int ad_selected_bg = R.drawable.ad_selected_bg;
    public static int add_24px = R.drawable.add_24px;
    public static int all = R.drawable.all;
    public static int badge_circle_background = R.drawable.badge_circle_background;
    public static int badge_shape = R.drawable.badge_shape;
    public static int ball_sport = R.drawable.ball_sport;
    /**
     * Read from R.drawable, not R.color, so despite its name this id must be resolved as a
     * drawable; the same holds for text_input_stroke_color further down.
     */
    public static int bottom_nav_item_color = R.drawable.bottom_nav_item_color;
    public static int check_24px = R.drawable.check_24px;
    public static int circular_bg = R.drawable.circular_bg;
    public static int circular_bg_white = R.drawable.circular_bg_white;
    public static int close_24px = R.drawable.close_24px;
    public static int copyright_24px = R.drawable.copyright_24px;
    public static int default_badge_bg = R.drawable.default_badge_bg;
    public static int default_icon_rounded_rect = R.drawable.default_icon_rounded_rect;
    public static int default_transition_drawable = R.drawable.default_transition_drawable;
    public static int delete_24px = R.drawable.delete_24px;
    public static int edit_24px = R.drawable.edit_24px;
    public static int event_text_back = R.drawable.event_text_back;
    public static int event_text_back_bottom = R.drawable.event_text_back_bottom;
    public static int exit_to_app_24px = R.drawable.exit_to_app_24px;
    /**
     * Like every field here, the exo_icon_ entries compile only while R.drawable declares an entry
     * with exactly that name.
     */
    public static int exo_icon_fastforward = R.drawable.exo_icon_fastforward;
    public static int exo_icon_pause = R.drawable.exo_icon_pause;
    public static int exo_icon_play = R.drawable.exo_icon_play;
    public static int exo_icon_rewind = R.drawable.exo_icon_rewind;
    public static int format_list_bulleted_24px = R.drawable.format_list_bulleted_24px;
    public static int ic_all = R.drawable.ic_all;
    public static int ic_back = R.drawable.ic_back;
    public static int ic_baseline_cast_connected_400 = R.drawable.ic_baseline_cast_connected_400;
    public static int ic_brightness_full = R.drawable.ic_brightness_full;
    public static int ic_brightness_low = R.drawable.ic_brightness_low;
    public static int ic_brightness_medium = R.drawable.ic_brightness_medium;
    public static int ic_categories = R.drawable.ic_categories;
    public static int ic_dissatisfied = R.drawable.ic_dissatisfied;
    public static int ic_fav = R.drawable.ic_fav;
    public static int ic_forward = R.drawable.ic_forward;
    public static int ic_hls = R.drawable.ic_hls;
    /**
     * This reads R.drawable; MipmapIds has a field with the same name that reads R.mipmap, so the
     * two hold different ids and cannot stand in for each other.
     */
    public static int ic_launcher_background = R.drawable.ic_launcher_background;
    /**
     * Same split as the background field: this is the drawable id, and
     * MipmapIds.ic_launcher_foreground is the separate mipmap id.
     */
    public static int ic_launcher_foreground = R.drawable.ic_launcher_foreground;
    public static int ic_lock = R.drawable.ic_lock;
    public static int ic_notification = R.drawable.ic_notification;
    public static int ic_rewind = R.drawable.ic_rewind;
    public static int ic_settings = R.drawable.ic_settings;
    /**
     * ic_telegram and telegram further down are two distinct drawable entries with two distinct
     * ids.
     */
    public static int ic_telegram = R.drawable.ic_telegram;
    public static int ic_unlock = R.drawable.ic_unlock;
    public static int ic_whatsapp = R.drawable.ic_whatsapp;
    public static int icon = R.drawable.icon;
    public static int indicator_background = R.drawable.indicator_background;
    public static int language_24px = R.drawable.language_24px;
    public static int link_24px = R.drawable.link_24px;
    public static int links_bg = R.drawable.links_bg;
    public static int links_bg_for_tv = R.drawable.links_bg_for_tv;
    /**
     * The right-hand side must match the resource name exactly as it is spelled here,
     * links_bg_potrait included; renaming the resource means editing this line.
     */
    public static int links_bg_potrait = R.drawable.links_bg_potrait;
    public static int links_bg_stroke = R.drawable.links_bg_stroke;
    public static int links_bg_tv_selected = R.drawable.links_bg_tv_selected;
    public static int live_events = R.drawable.live_events;
    public static int media_link_24px = R.drawable.media_link_24px;
    public static int menu_24px = R.drawable.menu_24px;
    public static int menu_checked_bg = R.drawable.menu_checked_bg;
    public static int menu_focused_bg = R.drawable.menu_focused_bg;
    public static int mode_crop = R.drawable.mode_crop;
    public static int mode_fill = R.drawable.mode_fill;
    public static int mode_fit = R.drawable.mode_fit;
    public static int nav_item_bg = R.drawable.nav_item_bg;
    public static int open_in_new_24px = R.drawable.open_in_new_24px;
    public static int pause_circle_24px = R.drawable.pause_circle_24px;
    public static int pip_mode = R.drawable.pip_mode;
    public static int play_circle_24px = R.drawable.play_circle_24px;
    public static int playlist_add_24px = R.drawable.playlist_add_24px;
    public static int playlist_play_24px = R.drawable.playlist_play_24px;
    public static int refresh_24px = R.drawable.refresh_24px;
    public static int resize_24px = R.drawable.resize_24px;
    public static int ripple_gradient_bg = R.drawable.ripple_gradient_bg;
    public static int round_button = R.drawable.round_button;
    public static int search_24px = R.drawable.search_24px;
    public static int selected_white_border = R.drawable.selected_white_border;
    public static int share_24px = R.drawable.share_24px;
    public static int sports_cricket_24px = R.drawable.sports_cricket_24px;
    public static int sports_soccer_24px = R.drawable.sports_soccer_24px;
    /**
     * Holds a drawable id, whereas ViewIds.telegram reads R.id.telegram; statically importing the
     * members of both classes makes the simple name telegram ambiguous and fails to compile where
     * it is used.
     */
    public static int telegram = R.drawable.telegram;
    /**
     * ColorIds holds the separate stroke_color and stroke_text_field color ids; this one is a
     * drawable id and is not interchangeable with them.
     */
    public static int text_input_stroke_color = R.drawable.text_input_stroke_color;
    public static int tv_button_bg = R.drawable.tv_button_bg;
    public static int upload_file_24px = R.drawable.upload_file_24px;
    public static int volume_off_24px = R.drawable.volume_off_24px;
    public static int volume_up_24px = R.drawable.volume_up_24px;
    public static int xtream_codes = R.drawable.xtream_codes;
}
