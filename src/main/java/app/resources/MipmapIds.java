package app.resources;

/**
 * Copies the four launcher ids from R.mipmap; its background and foreground fields differ from the
 * same-named drawable ids in DrawableIds.
 */
public abstract class MipmapIds {
    public static int ic_launcher = R.mipmap.ic_launcher;
    public static int ic_launcher_background = R.mipmap.ic_launcher_background;
    public static int ic_launcher_foreground = R.mipmap.ic_launcher_foreground;
    public static int ic_launcher_monochrome = R.mipmap.ic_launcher_monochrome;

}
