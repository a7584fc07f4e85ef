/* Stand-in for Cast MediaLoadRequestData (a library internal that the shrinker merged into the app under this name). */
package casting;

public class MediaLoadRequest {
    public Object media;
    public double startTime;
    public double playbackDuration;
    public double preloadTime;

    public MediaLoadRequest(Object media, int itemId, boolean autoplay, double startTime, double playbackDuration, double preloadTime, Object a, Object b) {
        this.media = media;
        this.startTime = startTime;
        this.playbackDuration = playbackDuration;
        this.preloadTime = preloadTime;
    }

    public MediaLoadRequest(org.json.JSONObject json) throws org.json.JSONException {
        this(json.opt("media"), 0, json.optBoolean("autoplay", true), json.optDouble("startTime", Double.NaN), json.optDouble("playbackDuration", Double.POSITIVE_INFINITY), json.optDouble("preloadTime", 0.0), null, null);
    }
}
