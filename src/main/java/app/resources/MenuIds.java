package app.resources;

/**
 * Copies the five menu resource ids from R.menu into reassignable static int fields set when
 * MenuIds is first initialized.
 */
public abstract class MenuIds {
    public static int menu_bottom_nav = R.menu.menu_bottom_nav;
    public static int menu_buttons = R.menu.menu_buttons;
    public static int menu_nav = R.menu.menu_nav;
    public static int menu_playlist = R.menu.menu_playlist;
    public static int menu_search = R.menu.menu_search;
}
