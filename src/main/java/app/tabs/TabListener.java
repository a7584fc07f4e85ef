package app.tabs;

/** Set on the bottom bar; a tap on a tab goes to its owner (see app.playlist.ClickHandler). */
public interface TabListener {
}
