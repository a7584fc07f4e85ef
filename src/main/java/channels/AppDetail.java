/*
 * Holds the app settings read from the app.json array and carries them between activities as a
 * Parcelable. parse takes the first object of the array, supplies a default for every key except
 * latest_version, and stores each shared value in both its phone field and its tv field. The
 * Parcel constructor must read values in exactly the order writeToParcel writes them. The tv
 * fields are never written to the parcel; they are filled back in from their phone twins, so after
 * a round trip each tv field always equals its twin.
 */
package channels;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's settings from app.json, passed to MainActivity and TvActivity as the extra "appDetail".
 * The phone and the TV read the same values under different names, so each value is held under
 * both: events = tvEvents, categories = tvCategories, and the four event-page strings
 * message, messageUrl, bannerAd, bannerAdAction = tvMessage, tvMessageUrl, tvBannerAd, tvBannerAdAction
 * (message, message_url, banner_ad, banner_ad_action).
 */
public class AppDetail implements Parcelable {
    /**
     * Defaults to an empty string; events and categories default to "[]" so readers can always
     * build a JSON array from them.
     */
    public String api, events, categories;
    public String message, messageUrl, bannerAd, bannerAdAction;
    /**
     * The yes/no settings are kept as text, defaulting to "no", so readers compare strings and
     * never read booleans.
     */
    public String showStartupDialog, startupMessage, whatsappEnabled, cricScoreUrl, footScoreUrl;
    public String customMenu, promoUrl, promoTitle, updateUrl, telegramUrl;
    public String tvEvents, tvCategories, tvMessage, tvMessageUrl, tvBannerAd, tvBannerAdAction;
    /**
     * This is the only number and the only required key, so a missing or non-numeric value makes
     * parse fail.
     */
    public int latestVersion;

    public AppDetail() {
    }

    /** Reads the first object of the app.json array. */
    public static AppDetail parse(String body) throws JSONException {
        // Only element 0 is read; an empty array makes getJSONObject throw JSONException, and any
        // later elements are ignored.
        JSONObject json = new JSONArray(body).getJSONObject(0);
        AppDetail detail = new AppDetail();
        detail.api = json.optString("api", "");
        // The chained assignment stores the same String in both fields; changing one later does
        // not change the other.
        detail.events = detail.tvEvents = json.optString("events", "[]");
        detail.categories = detail.tvCategories = json.optString("categories", "[]");
        detail.message = detail.tvMessage = json.optString("message", "");
        detail.messageUrl = detail.tvMessageUrl = json.optString("message_url", "");
        detail.bannerAd = detail.tvBannerAd = json.optString("banner_ad", "");
        detail.bannerAdAction = detail.tvBannerAdAction = json.optString("banner_ad_action", "");
        // getInt throws JSONException when the key is missing or cannot be read as a number; a
        // numeric string such as "12" is accepted.
        detail.latestVersion = json.getInt("latest_version");
        detail.updateUrl = json.optString("update_url", "");
        // Missing yes/no keys fall back to "no", and every other missing string falls back to an
        // empty string.
        detail.showStartupDialog = json.optString("startup_dialog", "no");
        detail.startupMessage = json.optString("startup_message", "");
        detail.whatsappEnabled = json.optString("whatsapp", "no");
        detail.cricScoreUrl = json.optString("cric_score", "");
        detail.footScoreUrl = json.optString("foot_score", "");
        detail.customMenu = json.optString("custom_menu", "no");
        detail.promoUrl = json.optString("promo_url", "");
        detail.promoTitle = json.optString("promo_title", "");
        detail.telegramUrl = json.optString("telegram", "");
        return detail;
    }

    /**
     * Reads must follow writeToParcel one for one: api, six strings, the int, then the rest. A
     * read out of place shifts every value after it and can make readInt consume string data.
     */
    protected AppDetail(Parcel in) {
        api = in.readString();
        // The tv twins are not in the parcel; they are rebuilt here by assignment from the phone
        // values.
        events = tvEvents = in.readString();
        categories = tvCategories = in.readString();
        message = tvMessage = in.readString();
        messageUrl = tvMessageUrl = in.readString();
        bannerAd = tvBannerAd = in.readString();
        bannerAdAction = tvBannerAdAction = in.readString();
        latestVersion = in.readInt();
        updateUrl = in.readString();
        showStartupDialog = in.readString();
        startupMessage = in.readString();
        whatsappEnabled = in.readString();
        cricScoreUrl = in.readString();
        footScoreUrl = in.readString();
        customMenu = in.readString();
        promoUrl = in.readString();
        promoTitle = in.readString();
        telegramUrl = in.readString();
    }

    /**
     * Only the phone fields are written; the Parcel constructor rebuilds the tv fields from them,
     * so both sides must change together.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(api);
        out.writeString(events);
        out.writeString(categories);
        out.writeString(message);
        out.writeString(messageUrl);
        out.writeString(bannerAd);
        out.writeString(bannerAdAction);
        out.writeInt(latestVersion);
        out.writeString(updateUrl);
        out.writeString(showStartupDialog);
        out.writeString(startupMessage);
        out.writeString(whatsappEnabled);
        out.writeString(cricScoreUrl);
        out.writeString(footScoreUrl);
        out.writeString(customMenu);
        out.writeString(promoUrl);
        out.writeString(promoTitle);
        out.writeString(telegramUrl);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable looks up this static CREATOR when an intent extra such as "appDetail" is read
     * back.
     */
    public static final Parcelable.Creator<AppDetail> CREATOR = new Parcelable.Creator<AppDetail>() {
        @Override
        public AppDetail createFromParcel(Parcel in) {
            return new AppDetail(in);
        }

        @Override
        public AppDetail[] newArray(int size) {
            return new AppDetail[size];
        }
    };
}
