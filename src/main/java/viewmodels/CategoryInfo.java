/*
 * Two public fields that are null until MainActivity assigns them. Nothing here sets, copies or
 * checks them.
 */
package viewmodels;

import androidx.lifecycle.ViewModel;

import core.Navigator;

import org.json.JSONArray;

/** The categories tab's data as MainActivity hands it over: the categories and the navigator. */
public final class CategoryInfo extends ViewModel {
    public JSONArray categories;
    public Navigator navigator;
}
