/*
 * Gathers view ids from R.id into same-named public static int fields, copied when ViewIds is
 * first initialized, for looking views up for example with findViewById. An id alone does not say
 * which layout declares it, so one field may match views in several layouts or in none. An Android
 * findViewById lookup returns null in the latter case. The fields are reassignable and are not
 * constant expressions, so they cannot label switch cases. Code that branches on a clicked or
 * checked view id has to compare against them with if-else chains.
 */
package app.resources;

/**
 * No import names another R, so R here resolves in package app.resources. Generic names such as
 * content, title, top and view therefore refer to this package's R.id entries, not to the
 * platform's android.R.id ones.
 */
public abstract class ViewIds {
    /**
     * add_playlist, add_playlist_from_url and add_playlist_label are three separate ids; handlers
     * that compare a clicked id must check each one they mean to handle.
     */
    public static int add_playlist = R.id.add_playlist;
    public static int add_playlist_from_url = R.id.add_playlist_from_url;
    public static int add_playlist_label = R.id.add_playlist_label;
    public static int anim = R.id.anim;
    public static int app_version_txt = R.id.app_version_txt;
    public static int banner_card = R.id.banner_card;
    public static int banner_img = R.id.banner_img;
    public static int banner_slider = R.id.banner_slider;
    public static int banner_web = R.id.banner_web;
    public static int body_txt = R.id.body_txt;
    public static int bottom_controller = R.id.bottom_controller;
    public static int bottom_navigation = R.id.bottom_navigation;
    public static int btn_back = R.id.btn_back;
    public static int btn_lock_unlock = R.id.btn_lock_unlock;
    public static int btn_mute = R.id.btn_mute;
    public static int btn_pip = R.id.btn_pip;
    public static int btn_settings = R.id.btn_settings;
    public static int card = R.id.card;
    public static int card_view = R.id.card_view;
    public static int categories_fragment_container = R.id.categories_fragment_container;
    public static int category_card = R.id.category_card;
    public static int category_img = R.id.category_img;
    public static int category_text_view = R.id.category_text_view;
    public static int cats_btn = R.id.cats_btn;
    public static int channel_card = R.id.channel_card;
    public static int channel_img = R.id.channel_img;
    public static int channel_text_view = R.id.channel_text_view;
    public static int channels_fragment_container = R.id.channels_fragment_container;
    /**
     * chipAll, chipLive, chipRecent, chipUpcoming and chipGroupFilter are five independent values.
     * Because they are not constants, branching on a checked chip id means comparing against these
     * fields one by one.
     */
    public static int chipAll = R.id.chipAll;
    public static int chipGroupFilter = R.id.chipGroupFilter;
    public static int chipLive = R.id.chipLive;
    public static int chipRecent = R.id.chipRecent;
    public static int chipUpcoming = R.id.chipUpcoming;
    public static int choose_btn = R.id.choose_btn;
    public static int choose_txt = R.id.choose_txt;
    public static int clear_data_btn = R.id.clear_data_btn;
    public static int clearkey_btn = R.id.clearkey_btn;
    public static int close_button = R.id.close_button;
    /**
     * Distinct from android.R.id.content; a lookup with ViewIds.content finds only a view declared
     * with this package's id.
     */
    public static int content = R.id.content;
    /**
     * cookie and cookie_container are different ids, as are the origin, referer, drm, url and
     * custom_ua pairs below. Passing one where its partner is meant resolves a different view or
     * none.
     */
    public static int cookie = R.id.cookie;
    public static int cookie_container = R.id.cookie_container;
    public static int copyright = R.id.copyright;
    public static int cric_score = R.id.cric_score;
    public static int custom = R.id.custom;
    public static int custom_ua = R.id.custom_ua;
    public static int custom_ua_container = R.id.custom_ua_container;
    public static int date = R.id.date;
    public static int default_ua_btn = R.id.default_ua_btn;
    public static int delete_all_label = R.id.delete_all_label;
    public static int delete_all_noti = R.id.delete_all_noti;
    public static int delete_playlist = R.id.delete_playlist;
    public static int drawerLayout = R.id.drawerLayout;
    /**
     * drm, drm_button, drm_container and drm_scheme_txt each read their own R.id entry, so none of
     * them can be derived from another.
     */
    public static int drm = R.id.drm;
    public static int drm_button = R.id.drm_button;
    public static int drm_container = R.id.drm_container;
    public static int drm_scheme_txt = R.id.drm_scheme_txt;
    public static int edit_btn = R.id.edit_btn;
    public static int edit_playlist = R.id.edit_playlist;
    public static int eventDate = R.id.eventDate;
    public static int eventName = R.id.eventName;
    public static int eventTime = R.id.eventTime;
    public static int event_card = R.id.event_card;
    public static int event_logo = R.id.event_logo;
    public static int event_status = R.id.event_status;
    public static int event_type_rv = R.id.event_type_rv;
    public static int events_btn = R.id.events_btn;
    public static int events_fragment_container = R.id.events_fragment_container;
    public static int exit = R.id.exit;
    public static int exo_pause = R.id.exo_pause;
    public static int exo_play = R.id.exo_play;
    public static int exo_track_selection_view = R.id.exo_track_selection_view;
    public static int exo_volume = R.id.exo_volume;
    public static int fav_btn = R.id.fav_btn;
    public static int fav_fragment_container = R.id.fav_fragment_container;
    public static int foot_score = R.id.foot_score;
    /**
     * fragment_container and fragment_container_sp are separate ids, like each of the other
     * fragment_container fields. A fragment added into one appears only if the current layout
     * declares that exact id.
     */
    public static int fragment_container = R.id.fragment_container;
    public static int fragment_container_sp = R.id.fragment_container_sp;
    public static int fullscreen = R.id.fullscreen;
    public static int headerLayout = R.id.headerLayout;
    public static int icon_card = R.id.icon_card;
    public static int image = R.id.image;
    public static int imageView = R.id.imageView;
    public static int iptv = R.id.iptv;
    public static int join_tg_btn = R.id.join_tg_btn;
    public static int later_btn = R.id.later_btn;
    public static int link_image = R.id.link_image;
    public static int link_listView = R.id.link_listView;
    public static int link_recycler_view = R.id.link_recycler_view;
    /**
     * listView, link_listView and link_recycler_view are separate ids; a lookup with one never
     * returns a view declared with another.
     */
    public static int listView = R.id.listView;
    public static int list_textview = R.id.list_textview;
    public static int liveIndicatorLayout = R.id.liveIndicatorLayout;
    public static int live_anim_view = R.id.live_anim_view;
    public static int loading_layout = R.id.loading_layout;
    public static int login_ly = R.id.login_ly;
    public static int ly_offline = R.id.ly_offline;
    public static int main_toolbar_layout = R.id.main_toolbar_layout;
    public static int menu_btn = R.id.menu_btn;
    public static int message_card = R.id.message_card;
    public static int message_txt = R.id.message_txt;
    public static int mobile_data_btn = R.id.mobile_data_btn;
    public static int msg = R.id.msg;
    public static int navigationView = R.id.navigationView;
    public static int navigation_categories = R.id.navigation_categories;
    public static int navigation_events = R.id.navigation_events;
    public static int navigation_sports = R.id.navigation_sports;
    public static int network_streem = R.id.network_streem;
    public static int nextBtn = R.id.nextBtn;
    public static int no_event_layout = R.id.no_event_layout;
    public static int not_available = R.id.not_available;
    public static int noti_card = R.id.noti_card;
    public static int noti_fragment_container = R.id.noti_fragment_container;
    public static int notifications = R.id.notifications;
    public static int ns_fragment_container = R.id.ns_fragment_container;
    public static int open_btn = R.id.open_btn;
    public static int origin = R.id.origin;
    public static int origin_container = R.id.origin_container;
    public static int others_btn = R.id.others_btn;
    public static int pass_container = R.id.pass_container;
    public static int password_input = R.id.password_input;
    public static int path_input = R.id.path_input;
    public static int path_input_container = R.id.path_input_container;
    public static int pick_playlist_file = R.id.pick_playlist_file;
    public static int play = R.id.play;
    /**
     * playerLayout, playerView and player_view below are three different ids despite similar
     * names. A lookup must use the one that the inflated layout actually declares, or it returns
     * nothing.
     */
    public static int playerLayout = R.id.playerLayout;
    public static int playerView = R.id.playerView;
    public static int player_controls = R.id.player_controls;
    public static int player_links_layout_btn = R.id.player_links_layout_btn;
    public static int player_links_text_view = R.id.player_links_text_view;
    public static int player_view = R.id.player_view;
    public static int playlistChipGroup = R.id.playlistChipGroup;
    public static int playlistScroll = R.id.playlistScroll;
    public static int playlist_card = R.id.playlist_card;
    public static int playlist_name = R.id.playlist_name;
    /**
     * playlist_refresh_layout and refresh_layout are separate ids, as are refresh and refresh_btn;
     * each must match the id written in the layout being searched.
     */
    public static int playlist_refresh_layout = R.id.playlist_refresh_layout;
    public static int playlist_url = R.id.playlist_url;
    public static int playlists = R.id.playlists;
    public static int playlists_fragment_container = R.id.playlists_fragment_container;
    public static int playready_btn = R.id.playready_btn;
    public static int prevBtn = R.id.prevBtn;
    public static int progress = R.id.progress;
    public static int progress_txt = R.id.progress_txt;
    public static int read = R.id.read;
    public static int recycler_view = R.id.recycler_view;
    public static int referer = R.id.referer;
    public static int referer_container = R.id.referer_container;
    public static int refresh = R.id.refresh;
    public static int refresh_btn = R.id.refresh_btn;
    public static int refresh_layout = R.id.refresh_layout;
    public static int resize_mode = R.id.resize_mode;
    public static int retry_btn = R.id.retry_btn;
    public static int search = R.id.search;
    public static int search_btn = R.id.search_btn;
    public static int search_img = R.id.search_img;
    public static int search_menu = R.id.search_menu;
    public static int search_view = R.id.search_view;
    public static int select_view = R.id.select_view;
    public static int share = R.id.share;
    public static int skipButton = R.id.skipButton;
    public static int smart_tv_btn = R.id.smart_tv_btn;
    public static int splash = R.id.splash;
    public static int splash_anim_view = R.id.splash_anim_view;
    public static int sports_btn = R.id.sports_btn;
    public static int sports_fragment_container = R.id.sports_fragment_container;
    public static int sub_title = R.id.sub_title;
    public static int swipeImageView = R.id.swipeImageView;
    public static int swipeIndicatorCardView = R.id.swipeIndicatorCardView;
    public static int swipeTextView = R.id.swipeTextView;
    public static int tab_layout_container = R.id.tab_layout_container;
    public static int teamALogo = R.id.teamALogo;
    public static int teamAName = R.id.teamAName;
    public static int teamBLogo = R.id.teamBLogo;
    public static int teamBName = R.id.teamBName;
    /**
     * Same simple name as DrawableIds.telegram but read from R.id, so this is a view id. The two
     * cannot be swapped and clash if both are imported statically.
     */
    public static int telegram = R.id.telegram;
    public static int textView = R.id.textView;
    public static int text_input_edit_text = R.id.text_input_edit_text;
    public static int tg_btn = R.id.tg_btn;
    public static int timer_bar_ly = R.id.timer_bar_ly;
    /**
     * title, title_container, title_input, title_textView and title_txt are five unrelated values;
     * only the declaring layout decides which view each one finds.
     */
    public static int title = R.id.title;
    public static int title_container = R.id.title_container;
    public static int title_input = R.id.title_input;
    public static int title_textView = R.id.title_textView;
    public static int title_txt = R.id.title_txt;
    public static int toolbar = R.id.toolbar;
    /**
     * toolbar_binding and top_binding hold plain int ids like every other field here.
     */
    public static int toolbar_binding = R.id.toolbar_binding;
    public static int toolbar_choose = R.id.toolbar_choose;
    public static int toolbar_title = R.id.toolbar_title;
    public static int toolbar_title_layout = R.id.toolbar_title_layout;
    public static int top = R.id.top;
    public static int top_binding = R.id.top_binding;
    public static int top_btns = R.id.top_btns;
    public static int top_container = R.id.top_container;
    /**
     * These four share a prefix with LayoutIds.track_selection_dialog but are view ids. Nothing in
     * these classes ties them to that layout.
     */
    public static int track_selection_dialog_cancel_button = R.id.track_selection_dialog_cancel_button;
    public static int track_selection_dialog_ok_button = R.id.track_selection_dialog_ok_button;
    public static int track_selection_dialog_tab_layout = R.id.track_selection_dialog_tab_layout;
    public static int track_selection_dialog_view_pager = R.id.track_selection_dialog_view_pager;
    public static int txtEventCount = R.id.txtEventCount;
    public static int txtSportName = R.id.txtSportName;
    public static int txt_top = R.id.txt_top;
    public static int ua_button = R.id.ua_button;
    public static int update_btn = R.id.update_btn;
    public static int update_fragment_container = R.id.update_fragment_container;
    public static int url = R.id.url;
    public static int url_container = R.id.url_container;
    public static int user_agent_container = R.id.user_agent_container;
    public static int user_agent_txt = R.id.user_agent_txt;
    public static int user_container = R.id.user_container;
    public static int username_input = R.id.username_input;
    public static int videoAdContainer = R.id.videoAdContainer;
    public static int view = R.id.view;
    public static int vsText = R.id.vsText;
    /**
     * web, web_btn and web_view are three view ids, separate from LayoutIds.activity_web, which is
     * a layout id and cannot be passed to a view lookup.
     */
    public static int web = R.id.web;
    public static int web_btn = R.id.web_btn;
    public static int web_view = R.id.web_view;
    public static int whatsapp = R.id.whatsapp;
    public static int widevine_btn = R.id.widevine_btn;
    /**
     * A new view id first needs its R.id entry, declared in a layout or ids resource; a line here
     * then copies it, and ViewIds fails to compile if that entry is missing.
     */
    public static int wifi_setting_btn = R.id.wifi_setting_btn;

}
