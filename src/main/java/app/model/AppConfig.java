/*
 * A mutable holder with no logic; every field starts null and is filled by whoever parses the
 * reply.
 */
package app.model;

import org.json.JSONArray;

/** The events page's data from app.json: the events, the message card and the banner. */
public final class AppConfig {
    public JSONArray events;
    public String message;
    public String messageUrl;
    public String bannerAd;
    public String bannerAdAction;
}
