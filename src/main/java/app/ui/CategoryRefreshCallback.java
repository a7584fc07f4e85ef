/*
 * Links CategoryFragment to the app.json load: onRefresh starts the request, and onResponse feeds
 * the parsed categories back to the fragment.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import utils.AppUtils;
import app.util.ProCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the swipe-refresh listener (onRefresh) and as the load callback (onResponse) for the same
 * fragment.
 */
public final class CategoryRefreshCallback implements SwipeRefreshLayout.OnRefreshListener, ProCallback {
    public final CategoryFragment fragment;
    
    public CategoryRefreshCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh() {
        // This is the same request as CategoryFragment.loadData, but the spinner is not set here
        // because the swipe gesture already shows it.
        AppUtils.loadUrl(fragment.getContext(), AppUtils.resolvePath(fragment.getContext(), "app.json"), null, new CategoryRefreshCallback(fragment), false);
    }
    
    @Override
    public void onResponse(String dataString, boolean isAvailable) {
        if (isAvailable) {
            try {
                // Expects an array whose first object has a "categories" value, for example
                // [{"categories":[...]}]. An empty array or a missing key throws JSONException,
                // which only stops the spinner.
                JSONObject first = new JSONArray(dataString).getJSONObject(0);
                JSONArray data = new JSONArray(first.getString("categories"));

                // The array is stored in both the fragment and the view model, so a rebuilt view
                // can show it without loading again.
                fragment.categories = data;
                fragment.viewModel.categories = data;
                fragment.showCategories(data);
            } catch (JSONException e) {
                fragment.binding.swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            fragment.binding.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
