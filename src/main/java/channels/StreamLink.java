/*
 * Holds one playable link with optional api and tokenApi endpoints and an int scheme. It can be
 * passed in a Parcel and is built from JSON by parseList and fromJson.
 */
package channels;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import common.StreamLinkCreator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StreamLink implements Parcelable {
    /**
     * Whatever reads a parcel back must take name, link, api, tokenApi and then scheme, the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<StreamLink> CREATOR = new StreamLinkCreator(2);
    public String link;
    public String name;
    public String api;
    public String tokenApi;
    public int scheme;
    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(link);
        out.writeString(api);
        out.writeString(tokenApi);
        out.writeInt(scheme);
    }

    public StreamLink(String link, String api, int scheme) {
        this.name = null;
        this.link = link;
        this.api = api;
        this.tokenApi = null;
        this.scheme = scheme;
    }

    public StreamLink(){
        this.scheme = 0;

    }
    /**
     * Entries that fail to parse, for example ones lacking "name" or "link", are dropped silently,
     * so the result can be shorter than the input array.
     */
    public static ArrayList parseList(JSONArray array) {
        ArrayList<StreamLink> result = new ArrayList();
        for (int i = 0; i < array.length(); ++i) {
            try {
                result.add(fromJson(array.getJSONObject(i)));
            } catch (JSONException e) {

            }
        }
        return result;
    }

    public static StreamLink fromJson(JSONObject obj) throws JSONException {
        StreamLink link = new StreamLink();
        link.scheme = 0;
        link.name = obj.getString("name");
        link.link = obj.getString("link");

        // The has, isNull and isEmpty checks leave api null when the key is missing, holds JSON
        // null or holds an empty string, so all three cases end the same way.
        if (obj.has("api") && !obj.isNull("api") && !TextUtils.isEmpty(obj.getString("api"))) {
            link.api = obj.getString("api");
        }

        if (obj.has("tokenApi") && !obj.isNull("tokenApi") && !TextUtils.isEmpty(obj.getString("tokenApi"))) {
            link.tokenApi = obj.getString("tokenApi");
        }

        // optInt falls back to 0 when "scheme" is missing or cannot be read as a number.
        link.scheme = obj.optInt("scheme", 0);
        return link;
    }

}
