package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view by id below a root, as view binding does: each child of the root is searched with
 * findViewById. Returns null when no child holds the id, or when the root is not a ViewGroup.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
