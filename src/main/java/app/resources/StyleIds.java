/*
 * Copies the dialog theme id from R into a static, non-final field.
 */
package app.resources;

/**
 * Holder for style resource ids, read like the other *Ids holders.
 */
public abstract class StyleIds {
    public static int MyTvAlertDialogTheme = R.style.MyTvAlertDialogTheme;
}
