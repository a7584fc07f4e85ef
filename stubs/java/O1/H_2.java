/* Stand-in for recyclerview RecyclerView.LayoutParams (a library internal that the shrinker merged into the app under this name). */
package O1;

public class H_2 extends android.view.ViewGroup.MarginLayoutParams {
    public final android.graphics.Rect b = new android.graphics.Rect();

    public H_2(int width, int height) {
        super(width, height);
    }
}
