/*
 * Parses event entries from one of two array layouts. With isMyStreams, each element is an encoded
 * string decoded by decodeStreamEntry, and each entry carries its own "type". Otherwise each
 * element is an object whose "channel" string goes through decodeChannelEntry, and the caller's
 * outerType is used. Visible entries become Events, sorted by name with SortOrders.textOrder.
 */
package channels;

import android.util.Log;

import common.SortOrders;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parsing.JsonArrays;
import payload.PayloadDecoder;

public final class Event {
    public String logo;
    public String note;
    public String links;
    public ArrayList linkNames;
    public String type;
    public String name;
    public String group;
    public String url;


    public static ArrayList parseEvents(JSONArray jsonArray, String outerType, boolean isMyStreams) {
        ArrayList events = new ArrayList();

        for(int i = 0; i < jsonArray.length(); ++i) {
            try {
                String jsonString;
                if (isMyStreams) {
                    jsonString = PayloadDecoder.decodeStreamEntry(jsonArray.getString(i));
                } else {
                    jsonString = PayloadDecoder.decodeChannelEntry(jsonArray.getJSONObject(i).getString("channel"));
                }

                JSONObject jsonObject = new JSONObject(jsonString);
                // Unlike Channel parsing, a missing "visible" counts as visible here.
                boolean visible = jsonObject.optBoolean("visible", true);
                if (visible) {
                    Event event = new Event();
                    event.name = jsonObject.getString("name");
                    event.logo = jsonObject.getString("logo");
                    event.links = jsonObject.getString("links");
                    // optJSONArray gives null when "link_names" is absent, and that null is passed
                    // to JsonArrays.toList as is.
                    event.linkNames = JsonArrays.toList(jsonObject.optJSONArray("link_names"));
                    if (isMyStreams) {
                        event.type = jsonObject.getString("type");
                    } else {
                        event.type = outerType;
                    }

                    events.add(event);
                }
            } catch (JSONException e) {
                Log.e("JSONException " + i, e.getMessage());
            }
        }

        events.sort(Comparator.comparing(new FieldExtractor(1), SortOrders.textOrder()));
        return events;
    }
}
