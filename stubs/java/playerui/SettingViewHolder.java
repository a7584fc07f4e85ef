/* Stand-in for media3-ui PlayerControlView.SettingViewHolder (a library internal that the shrinker merged into the app under this name). */
package playerui;

public class SettingViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public androidx.recyclerview.widget.RecyclerView.Adapter boundAdapter;
    public androidx.recyclerview.widget.RecyclerView ownerRecyclerView;
    public ControllerView controllerView;

    /**
     * Finds no views and sets no click listener, unlike media3's holder, which reports item clicks
     * to the control view.
     */
    public SettingViewHolder(android.view.View itemView) {
        super(itemView);
    }
}
