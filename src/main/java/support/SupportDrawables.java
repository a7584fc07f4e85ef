package support;

/** Holder for the appcompat drawable ids that the app's views use. */
public abstract class SupportDrawables {
    public static int abc_ic_menu_paste_mtrl_am_alpha = androidx.appcompat.R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
}
