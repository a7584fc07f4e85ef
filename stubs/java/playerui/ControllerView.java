/* Stand-in for media3-ui PlayerControlView (its settings window) (a library internal that the shrinker merged into the app under this name). */
package playerui;

public class ControllerView extends android.widget.FrameLayout {
    public androidx.media3.common.Player player;
    public SettingsAdapter settingsAdapter;
    public android.widget.PopupWindow settingsWindow;
    public android.view.View settingsView;
    public androidx.recyclerview.widget.RecyclerView.Adapter speedAdapter;
    public androidx.recyclerview.widget.RecyclerView.Adapter audioAdapter;

    public ControllerView(android.content.Context context) {
        super(context);
    }

    public static void handleSettingsClick(ControllerView view) {
        view.showSettingsWindow(view.settingsAdapter, view.settingsView);
    }

    /**
     * Shows nothing and ignores both arguments, whereas PlayerControlView puts the adapter in its
     * settings list and shows the popup at the anchor.
     */
    public void showSettingsWindow(androidx.recyclerview.widget.RecyclerView.Adapter adapter, android.view.View anchor) {
    }
}
