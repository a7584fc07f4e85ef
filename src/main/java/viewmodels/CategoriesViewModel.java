/*
 * Public fields that are null until the activity assigns them. Nothing here sets, copies or checks
 * them.
 */
package viewmodels;

import androidx.lifecycle.ViewModel;

import callbacks.CategorySelectionListener;

import org.json.JSONArray;

/** What TvActivity hands the categories screen: app.json's categories and the activity's listener. */
public final class CategoriesViewModel extends ViewModel {
    public JSONArray channels;
    public CategorySelectionListener selectionListener;
}
