package app.resources;

/**
 * Holds four string resource ids copied from R.string, not the strings themselves.
 */
public abstract class StringIds {
    public static int error = R.string.error;
    public static int live = R.string.live;
    public static int loading = R.string.loading;
    public static int update = R.string.update;

}
