/*
 * Copies each layout resource id under R.layout into a same-named public static int when LayoutIds
 * is first initialized. The ids name layouts to inflate through Android, for example by passing
 * one to an activity's setContentView or to a LayoutInflater. The fields are not final, so they
 * are not constant expressions and may be reassigned by any code. A reassignment affects every
 * later reader of LayoutIds, while R.layout keeps its value.
 */
package app.resources;

public abstract class LayoutIds {
    /**
     * The activity_ layouts and their tv counterparts are separate resources with separate ids;
     * choosing one over the other inflates a different view tree.
     */
    public static int activity_crash = R.layout.activity_crash;
    public static int activity_main = R.layout.activity_main;
    public static int activity_main_content = R.layout.activity_main_content;
    public static int activity_main_toolbar = R.layout.activity_main_toolbar;
    public static int activity_player = R.layout.activity_player;
    public static int activity_splash = R.layout.activity_splash;
    public static int activity_tv = R.layout.activity_tv;
    public static int activity_tv_ns = R.layout.activity_tv_ns;
    public static int activity_tv_player = R.layout.activity_tv_player;
    public static int activity_tv_playlist = R.layout.activity_tv_playlist;
    public static int activity_tv_splash = R.layout.activity_tv_splash;
    public static int activity_web = R.layout.activity_web;
    /**
     * The right-hand side must name an existing R.layout entry exactly, so deleting or renaming a
     * layout file breaks compilation of this class until the matching line is changed.
     */
    public static int chip_playlist = R.layout.chip_playlist;
    public static int dialog_add_playlist = R.layout.dialog_add_playlist;
    public static int dialog_choose = R.layout.dialog_choose;
    public static int dialog_links = R.layout.dialog_links;
    public static int dialog_notification = R.layout.dialog_notification;
    public static int dialog_platform = R.layout.dialog_platform;
    public static int dialog_telegram = R.layout.dialog_telegram;
    public static int dropdown_item = R.layout.dropdown_item;
    /**
     * exo_track_selection_dialog and track_selection_dialog are two separate layout ids. ViewIds
     * carries the track_selection_dialog_ view ids, but no field here records which layout
     * declares which view id.
     */
    public static int exo_track_selection_dialog = R.layout.exo_track_selection_dialog;
    public static int fragment_ad = R.layout.fragment_ad;
    public static int fragment_category = R.layout.fragment_category;
    public static int fragment_channel = R.layout.fragment_channel;
    public static int fragment_event = R.layout.fragment_event;
    public static int fragment_favorite = R.layout.fragment_favorite;
    public static int fragment_more = R.layout.fragment_more;
    public static int fragment_notification = R.layout.fragment_notification;
    public static int fragment_ns = R.layout.fragment_ns;
    public static int fragment_playlist = R.layout.fragment_playlist;
    public static int fragment_tv_category = R.layout.fragment_tv_category;
    public static int fragment_tv_channels = R.layout.fragment_tv_channels;
    public static int fragment_tv_events = R.layout.fragment_tv_events;
    public static int fragment_tv_favorite = R.layout.fragment_tv_favorite;
    public static int fragment_tv_sports = R.layout.fragment_tv_sports;
    public static int fragment_update = R.layout.fragment_update;
    public static int header_lay = R.layout.header_lay;
    public static int item_banner = R.layout.item_banner;
    public static int item_category = R.layout.item_category;
    public static int item_channel = R.layout.item_channel;
    public static int item_choose_tab = R.layout.item_choose_tab;
    /**
     * item_event, item_event2 and item_event_home are three independent layouts; an adapter
     * inflating one gets only the views that layout declares.
     */
    public static int item_event = R.layout.item_event;
    public static int item_event2 = R.layout.item_event2;
    public static int item_event_home = R.layout.item_event_home;
    public static int item_link = R.layout.item_link;
    public static int item_listview = R.layout.item_listview;
    public static int item_noti = R.layout.item_noti;
    public static int item_playlist = R.layout.item_playlist;
    public static int item_tv_playlist = R.layout.item_tv_playlist;
    public static int layout_error = R.layout.layout_error;
    public static int layout_event_home = R.layout.layout_event_home;
    public static int layout_text_input = R.layout.layout_text_input;
    public static int layout_tv_event_home = R.layout.layout_tv_event_home;
    /**
     * player_controller and player_controller_tv are distinct layout ids, each read from its own
     * R.layout entry.
     */
    public static int player_controller = R.layout.player_controller;
    public static int player_controller_tv = R.layout.player_controller_tv;
    public static int track_selection_dialog = R.layout.track_selection_dialog;
    public static int tv_top_layout = R.layout.tv_top_layout;

}
