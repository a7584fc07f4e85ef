/* Stand-in for media3-ui PlayerControlView.SettingsAdapter (a library internal that the shrinker merged into the app under this name). */
package playerui;

public abstract class SettingsAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public Object subTexts;
}
