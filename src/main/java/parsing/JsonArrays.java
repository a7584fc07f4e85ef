/*
 * Converts a JSON array into a raw ArrayList of strings.
 */
package parsing;

import java.util.ArrayList;

import org.json.JSONArray;

public final class JsonArrays {
    private JsonArrays() {
    }

    /** The array's elements as strings; an absent (null) array gives an empty list. */
    public static ArrayList toList(JSONArray array) {
        ArrayList list = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optString yields one entry for every index and turns non-string values into
                // their text, so 5 becomes "5".
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
