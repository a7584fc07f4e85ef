/*
 * Exposes the single font resource id R.font.font as a reassignable static int.
 */
package app.resources;

public abstract class FontIds {
    public static int font = R.font.font;
}
