/*
 * Turns a JSON array of encoded strings into Channel objects. PayloadDecoder decodes each element,
 * which is then parsed and kept only when its "visible" flag is true. fromJson builds each kept
 * entry, and the list is sorted by name through FieldExtractor(0).
 */
package channels;

import common.SortOrders;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payload.PayloadDecoder;

public final class Channel {
    public String type;
    public String logo;
    public String api;
    public String name;

    public Channel() {
    }

    public static ArrayList parseChannels(JSONArray jsonArray) {
        ArrayList channels = new ArrayList();

        for(int i = 0; i < jsonArray.length(); ++i) {
            try {
                String jsonString = PayloadDecoder.decodeChannelEntry(jsonArray.getString(i));
                JSONObject jsonObject = new JSONObject(jsonString);
                // getBoolean throws when "visible" is missing, so such entries are dropped the
                // same way as malformed ones.
                boolean visible = jsonObject.getBoolean("visible");
                if (visible) {
                    channels.add(fromJson(jsonObject));
                }
            } catch (JSONException e) {
                // silently skip invalid entries
            }
        }

        channels.sort(SortOrders.comparingBy(new FieldExtractor(0)));
        return channels;
    }

    public static Channel fromJson(JSONObject json) throws JSONException {
        String name = json.getString("name");
        // Only the first "psp_" occurrence is removed, wherever it sits in the name; for example,
        // "psp_Sky" becomes "Sky".
        String pspName = name.replaceFirst("psp_", "");

        Channel channel = new Channel();
        channel.name = pspName;
        channel.logo = json.getString("logo");
        channel.api = json.getString("api");
        channel.type = json.getString("type");

        return channel;
    }

}
