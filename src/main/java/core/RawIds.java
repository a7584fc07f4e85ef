/*
 * Copies four R.raw ids into static fields so that MainActivity refers to the raw JSON files by
 * these names.
 */
package core;

import app.resources.R;

/** The raw JSON resources MainActivity reads; exactly these four fields, update last. */
public final class RawIds {
    public static int live = R.raw.live;
    public static int loading = R.raw.loading;
    public static int error = R.raw.error;
    public static int update = R.raw.update;
}
