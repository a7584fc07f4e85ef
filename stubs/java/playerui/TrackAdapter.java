/* Stand-in for media3-ui PlayerControlView.TrackSelectionAdapter (a library internal that the shrinker merged into the app under this name). */
package playerui;

public abstract class TrackAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public ControllerView controllerView;
}
