/* Stand-in for recyclerview RecyclerView.Adapter (a library internal that the shrinker merged into the app under this name). */
package recycler;

public abstract class AdapterBase extends androidx.recyclerview.widget.RecyclerView.Adapter {
}
