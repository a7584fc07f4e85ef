/*
 * Holds the activity that tapped bottom-bar tabs are sent to, as a TabListener.
 */
package app.home;

import app.tabs.TabListener;

/** The bottom bar's listener: ClickHandler hands a tapped tab to this MainActivity's selectTab. */
public final class MainTabListener implements TabListener {
    public final Object activity;

    /**
     * The reference is kept as Object, so the code that uses it has to cast.
     */
    public MainTabListener(Object activity) {
        this.activity = activity;
    }
}
