/* Stand-in for appcompat SearchView's private query state and its internal text watcher and item-selected callbacks, which are not public (a library internal that the shrinker merged into the app under this name). */
package support;

public class SearchViewInternals {
    public interface QueryListener {
        boolean n(String newText);
    }

    public CharSequence v0;
    public android.widget.EditText K;
    public boolean t0;
    public boolean m0;
    public android.view.View P_3;
    public android.view.View R;
    public QueryListener i0;
    public String u0;

    public void x(boolean hasText) {
    }

    public void t() {
    }

    public void w() {
    }

    public void q(int position) {
    }
}
