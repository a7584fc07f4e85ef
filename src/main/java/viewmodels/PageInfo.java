/*
 * The same five fields as the TV events holder, for the phone tab. All are public, unchecked and
 * null until assigned.
 */
package viewmodels;

import androidx.lifecycle.ViewModel;

import org.json.JSONArray;

/**
 * The events tab's data as MainActivity hands it over: the events and the four event-page strings
 * of app.json (message, message_url, banner_ad, banner_ad_action).
 */
public final class PageInfo extends ViewModel {
    public JSONArray events;
    public String message;
    public String messageUrl;
    public String bannerAd;
    public String bannerAdAction;
}
