package androidx.fragment.app;

import androidx.appcompat.widget.SearchView;

import com.zenvero.live.MainActivity;

/** The toolbar search text listener: every change filters the visible list. */
public final class y_2 implements SearchView.OnQueryTextListener {
    public final MainActivity activity;

    public y_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        MainActivity.applySearchQuery(activity, query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        MainActivity.applySearchQuery(activity, newText);
        return true;
    }
}
