/*
 * Copies three R.string ids into static fields that MainActivity reads: the app name and the
 * open-drawer and close-drawer strings.
 */
package core;

import app.resources.R;

/** String resource ids MainActivity uses. */
public final class AppStrings {
    public static int app_name = R.string.app_name;
    public static int open_drawer = R.string.open_drawer;
    public static int close_drawer = R.string.close_drawer;
}
