package viewmodels;

import androidx.lifecycle.ViewModel;

import org.json.JSONArray;

/**
 * What TvActivity hands the events screen: the events of app.json (categories) and its four
 * strings, the message shown as title (eventsUrl), message_url (favoritesUrl) and the banner and
 * its action (sportsUrl, extraUrl).
 */
public final class EventsViewModel extends ViewModel {
    public JSONArray categories;
    public String eventsUrl;
    public String favoritesUrl;
    public String sportsUrl;
    public String extraUrl;
}
