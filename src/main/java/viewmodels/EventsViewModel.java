/*
 * Five public fields with no logic, each null until the activity assigns it. An unset string stays
 * null for the screen that reads it.
 */
package viewmodels;

import androidx.lifecycle.ViewModel;

import org.json.JSONArray;

/**
 * What TvActivity hands the events screen: the events of app.json (events) and its four
 * strings: message (shown as title), message_url (messageUrl) and the banner and its action
 * (bannerAd, bannerAdAction).
 */
public final class EventsViewModel extends ViewModel {
    public JSONArray events;
    public String message;
    public String messageUrl;
    public String bannerAd;
    public String bannerAdAction;
}
