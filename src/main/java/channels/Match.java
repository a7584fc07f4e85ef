/*
 * Reads the events JSON into Match objects and sorts them into lists by status. fromJson maps one
 * object, defaulting every missing string to an empty string except status, which stays null when
 * absent. splitByStatus builds all four lists in a single pass over the array.
 */
package channels;

/** One event of the events list, as the TV events screen and the category chips read it. */
public final class Match {
    public String category;
    public String status;
    public String logo;
    // phone event rows (app.main.ChannelItemAdapter)
    public String title, opponent, info, image, opponentLogo, links;
    public String startDate, startTime, endDate, endTime;
    public java.util.ArrayList linkNames;

    /**
     * One element of app.json's "events". "status" is "live", "today" (upcoming) or another word
     * (recent, e.g. "ended"); "links" is the links text, "link_names" the names shown for them.
     */
    public static Match fromJson(org.json.JSONObject json) {
        Match match = new Match();
        match.category = json.optString("category", "");
        // isNull is true for both a missing key and a JSON null; either gives a null status, which
        // keeps the event out of the three status lists. An empty string status is not null, so
        // such an event is filed as recent.
        match.status = json.isNull("status") ? null : json.optString("status");
        match.logo = json.optString("logo", "");
        match.title = json.optString("title", "");
        match.opponent = json.optString("opponent", "");
        match.info = json.optString("info", "");
        match.image = json.optString("image", "");
        match.opponentLogo = json.optString("opponent_logo", "");
        match.links = json.optString("links", "");
        match.startDate = json.optString("start_date", "");
        match.startTime = json.optString("start_time", "");
        match.endDate = json.optString("end_date", "");
        match.endTime = json.optString("end_time", "");
        match.linkNames = parsing.JsonArrays.toList(json.optJSONArray("link_names"));
        return match;
    }

    /**
     * The events as four lists, in this order: all, live, recent, upcoming. Elements that are not
     * objects are skipped; an event without a status is only in "all".
     */
    public static java.util.ArrayList splitByStatus(org.json.JSONArray events) {
        java.util.ArrayList all = new java.util.ArrayList(), live = new java.util.ArrayList();
        java.util.ArrayList recent = new java.util.ArrayList(), upcoming = new java.util.ArrayList();
        // A null array gives four empty lists, because the loop condition stops before the first
        // element.
        for (int i = 0; events != null && i < events.length(); i++) {
            org.json.JSONObject json = events.optJSONObject(i);
            if (json == null) continue;
            Match match = fromJson(json);
            all.add(match);
            // Example: statuses "live", "today", "ended" and a missing one give all 4, live 1,
            // upcoming 1 and recent 1.
            if ("live".equals(match.status)) live.add(match);
            else if ("today".equals(match.status)) upcoming.add(match);
            else if (match.status != null) recent.add(match);
        }
        // The result is a raw list of lists, so callers cast each element and depend on the index
        // order.
        return new java.util.ArrayList(java.util.Arrays.asList(all, live, recent, upcoming));
    }
}
