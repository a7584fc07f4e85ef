/* Stand-in for recyclerview RecyclerView.LayoutManager (a library internal that the shrinker merged into the app under this name). */
package O1;

public class G_2 {
    public int o;
    public android.view.ViewGroup group;

    /**
     * A null group throws here, unlike RecyclerView.LayoutManager, whose padding getters return 0
     * with no RecyclerView attached.
     */
    public int D() {
        return group.getPaddingBottom();
    }

    public int G() {
        return group.getPaddingTop();
    }

    public android.view.View u(int index) {
        return group.getChildAt(index);
    }
}
