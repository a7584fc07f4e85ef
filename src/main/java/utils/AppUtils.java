/*
 * Collects static helpers that the rest of the app calls without instances. Preferences hold the
 * server host that turns relative paths into URLs. loadUrl and resolveUrl read from the network or
 * from files on a new thread and always report back once on the main thread. The parsers turn M3U
 * text or Xtream JSON into entries plus an ordered group list headed by "All". Favourites and
 * saved playlists are JSON arrays in their own private SharedPreferences files, rewritten whole on
 * every change, and event helpers parse local date and time text to drive per-holder
 * CountDownTimers.
 */
package utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ProCallback;
import channels.ChannelEntry;
import channels.LinkEntry;
import holders.EventBaseHolder;
import http.RequestHeaders;

/**
 * The app's shared helpers: the server host and preferences, HTTP requests, playlist parsing (M3U
 * and Xtream), favourites and playlist storage, event times, clipboard and images.
 */
public final class AppUtils {
    private static final String TAG = "AppUtils";

    /** The api_host value that marks a failed host: the splash then asks remote config. */
    public static final String ERROR_HOST = "https://error_pro.com";

    /** Event dates and times are "yyyy-MM-dd" and "HH:mm", in the device's time zone. */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Each name serves both as the SharedPreferences file name and as the key of the single JSON
     * string stored in that file.
     */
    private static final String FAVORITES = "favorites";
    private static final String PLAYLISTS = "playlists";

    /**
     * Only static members; no instances are made.
     */
    private AppUtils() {
    }

    // ---- start checks ----

    /** A failed start check: ends the start. */
    public static void fail() {
        // Throws an unchecked exception, so callers need no throws clause and control never comes
        // back to them.
        throw new IllegalStateException();
    }

    // ---- host and preferences ----

    public static SharedPreferences getPrefs(Context context) {
        // The default preferences file holds api_host, apart from the favourites and playlists
        // files.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        // Each call returns a fresh editor; its changes take effect only once the caller applies
        // or commits it.
        return getPrefs(context).edit();
    }

    /** The server host (ending with "/"); the error marker when none is stored yet. */
    public static String getApiHost(Context context) {
        // resolvePath joins paths without adding a separator, so the stored host must end with
        // "/". Until a host is stored, callers get ERROR_HOST.
        return getPrefs(context).getString("api_host", ERROR_HOST);
    }

    /** The prefix of the app's own ("custom") category APIs: the server host. */
    public static String getCustomApiPrefix(Context context) {
        return getApiHost(context);
    }

    /** A path on the app's server ("app.json") as a full URL; absolute URLs stay as they are. */
    public static String resolvePath(Context context, String path) {
        if (path.contains("://")) return path;
        return getApiHost(context) + path;
    }

    // ---- HTTP ----

    /**
     * GETs url on a background thread and hands the body to callback on the main thread: ok is
     * true for a 2xx answer. A path without scheme ("sports.json") is taken on the server host; an
     * absolute file path or a content:/file: URI is read instead. Every caller passes false as the
     * last argument; no other branch is known.
     */
    public static void loadUrl(Context context, String source, RequestHeaders headers, ProCallback callback, boolean flag) {
        // Only the application context goes into the thread, so a pending request does not hold on
        // to the calling Activity.
        final Context app = context.getApplicationContext();
        // Absolute paths and content:/file: URIs skip resolvePath. "file:/x" and "/x" contain no
        // "://" and would otherwise get the host put in front of them.
        final String url = source.startsWith("/") || source.startsWith("content:") || source.startsWith("file:")
                ? source : resolvePath(app, source);
        // Whether the read succeeds or throws an IOException or RuntimeException, exactly one
        // callback is posted.
        new Thread(() -> {
            String body = null;
            boolean ok = false;
            try {
                // Only http and https go over the network; any other resolved string is read
                // locally in the else branch.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // The connect may take up to 15 s and each read may wait up to 30 s before an
                    // IOException ends the request with ok false.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.values.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    // getResponseCode sends the request, so all headers must be set before this
                    // point.
                    int status = connection.getResponseCode();
                    ok = status >= 200 && status < 300;
                    // A non-2xx answer still passes its error body to the callback, with ok false.
                    // A missing error stream gives "", so a null body means the request threw.
                    InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
                    body = in == null ? "" : readAll(in);
                    connection.disconnect();
                } else {
                    // content: and file: URIs go through the ContentResolver; a bare "/path" is
                    // opened as a file.
                    InputStream in = url.startsWith("content:") || url.startsWith("file:")
                            ? app.getContentResolver().openInputStream(Uri.parse(url))
                            : new FileInputStream(url);
                    body = readAll(in);
                    // A local read that completes counts as success, whatever it contains.
                    ok = true;
                }
            } catch (IOException | RuntimeException e) {
                // On failure body stays null and ok stays false; the exception is only logged.
                Log.w(TAG, "request failed: " + url, e);
            }
            final String result = body;
            final boolean success = ok;
            // The Handler on the main Looper makes callback run on the UI thread, although the
            // work ran on this thread.
            new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(result, success));
        }).start();
    }

    /**
     * Finds where url leads (following redirects, a relative path taken on the server host) on a
     * background thread, and hands the final URL to callback on the main thread.
     */
    public static void resolveUrl(Context context, String url, ProCallback callback) {
        // Relative input is joined onto the host first; a failure reports this joined URL back
        // unchanged.
        final String full = resolvePath(context, url);
        new Thread(() -> {
            String result = full;
            boolean ok = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(full).openConnection();
                // HttpURLConnection follows redirects only within the same protocol, so an http to
                // https hop stops at its 3xx answer.
                connection.setInstanceFollowRedirects(true);
                int status = connection.getResponseCode();
                // Any status below 400 counts as success, so such an unfollowed 3xx still gives ok
                // true with the last URL reached.
                ok = status >= 200 && status < 400;
                // After getResponseCode, getURL reports the URL of the final request rather than
                // the one passed in.
                result = connection.getURL().toString();
                connection.disconnect();
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "resolve failed: " + full, e);
            }
            final String resolved = result;
            final boolean success = ok;
            new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(resolved, success));
        }).start();
    }

    /**
     * A source without http(s) is the app's own: a path on the server host, or a file. A file
     * path that cannot be read is reported in the log before loadUrl tries it.
     */
    public static void prepareLocalSource(Context context, String source) {
        // Only logs: it neither blocks nor changes the source, and sources not starting with "/"
        // are not checked.
        if (source.startsWith("/") && !new File(source).canRead()) {
            Log.w(TAG, "local playlist not readable: " + source);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        // try-with-resources closes the caller's stream, so callers must not reuse it.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) out.write(buffer, 0, n);
            // All bytes are gathered first and decoded once as UTF-8, so a multibyte character
            // split across two 8192-byte reads still decodes whole.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /** "Key=value&Key2=value2" as a map, in order; a value keeps any further '='. */
    public static Map<String, String> parseHeaders(String text) {
        // LinkedHashMap keeps first-seen order. A repeated key takes the later value but keeps its
        // first position. For example, "A=1&B=x=y" gives {A=1, B=x=y}.
        Map<String, String> headers = new LinkedHashMap<>();
        if (text == null) return headers;
        for (String part : text.split("&")) {
            int eq = part.indexOf('=');
            // Parts with no '=' or an empty key, like "flag" or "=v", are dropped.
            if (eq <= 0) continue;
            headers.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
        }
        return headers;
    }

    /**
     * Splits param (case-insensitive) out of "Key=v&param=x&...": [0] is the text without it,
     * [1] its value ("" when absent).
     */
    public static ArrayList<String> extractParam(String text, String param) {
        // For example, "Referer=a&User-Agent=b" with param "user-agent" gives ["Referer=a", "b"].
        StringBuilder rest = new StringBuilder();
        String value = "";
        for (String part : text.split("&")) {
            int eq = part.indexOf('=');
            // Only the key is trimmed for matching; the value keeps its spaces. If param appears
            // twice, both parts are removed and the last value wins.
            if (eq > 0 && part.substring(0, eq).trim().equalsIgnoreCase(param)) {
                value = part.substring(eq + 1);
                continue;
            }
            // Empty parts from "&&" or a trailing "&" are dropped, so the rest never gets a
            // doubled separator. Parts without '=' are kept as they are.
            if (part.isEmpty()) continue;
            if (rest.length() > 0) rest.append('&');
            rest.append(part);
        }
        ArrayList<String> result = new ArrayList<>();
        result.add(rest.toString());
        result.add(value);
        return result;
    }

    /**
     * The player's form of a stream: url, then "|" and the headers that are set. Null when url is
     * not a stream address (empty, or no scheme).
     */
    public static String buildLink(String url, String userAgent, String referer, String origin, String cookie) {
        if (url == null) return null;
        url = url.trim();
        // Callers must handle null for bare paths or names that have no "://".
        if (url.isEmpty() || !url.contains("://")) return null;
        StringBuilder headers = new StringBuilder();
        appendHeader(headers, "User-Agent", userAgent);
        appendHeader(headers, "referer", referer);
        appendHeader(headers, "origin", origin);
        appendHeader(headers, "cookie", cookie);
        // With no header set, the url comes back without a trailing "|".
        return headers.length() == 0 ? url : url + "|" + headers;
    }

    private static void appendHeader(StringBuilder headers, String key, String value) {
        // Null or empty values are skipped. Keys are written exactly as passed, so User-Agent is
        // capitalised and the others are lower case.
        if (TextUtils.isEmpty(value)) return;
        if (headers.length() > 0) headers.append('&');
        headers.append(key).append('=').append(value);
    }

    // ---- playlists: M3U ----

    /**
     * Parses M3U text: each #EXTINF line (tvg-logo, group-title, name after the comma) with its
     * #EXTVLCOPT header lines and the url line that follows, whose "|Key=value&..." suffix gives
     * the headers. Lines that belong to no entry are skipped.
     */
    public static PlaylistResult parseM3u(String text) {
        // An #EXTINF line opens current, option lines add headers to it, and the next line not
        // starting with '#' closes it as its url.
        ArrayList<LinkEntry> entries = new ArrayList<>();
        ArrayList<String> groups = new ArrayList<>();
        LinkEntry current = null;
        // Null text parses like empty text: no entries and no groups.
        if (text == null) text = "";
        // Splits on LF or CRLF, and the trim then also drops stray whitespace.
        for (String raw : text.split("\r?\n")) {
            String line = raw.trim();
            if (line.isEmpty()) continue;
            // A second #EXTINF before any url line replaces current, so the earlier, url-less
            // entry is dropped.
            if (line.startsWith("#EXTINF")) {
                current = new LinkEntry();
                current.name = extinfName(line);
                current.logo = attribute(line, "tvg-logo");
                current.group = attribute(line, "group-title");
            } else if (line.startsWith("#EXTVLCOPT:")) {
                // Option lines before any #EXTINF are ignored.
                if (current == null) continue;
                String option = line.substring("#EXTVLCOPT:".length());
                int eq = option.indexOf('=');
                if (eq <= 0) continue;
                // For example, "#EXTVLCOPT:http-user-agent=UA" gives key "user-agent" after
                // lower-casing and removing "http-".
                setHeader(current, option.substring(0, eq).trim().toLowerCase(Locale.ROOT).replace("http-", ""),
                        option.substring(eq + 1).trim());
            } else if (line.startsWith("#")) {
                // Any other '#' line, including the #EXTM3U header, carries nothing used here.
                continue;
            } else if (current != null) {
                String url = line;
                int pipe = line.indexOf('|');
                if (pipe >= 0) {
                    url = line.substring(0, pipe);
                    for (Map.Entry<String, String> header : parseHeaders(line.substring(pipe + 1)).entrySet()) {
                        setHeader(current, header.getKey().toLowerCase(Locale.ROOT), header.getValue());
                    }
                }
                // Headers from the pipe suffix override same-named #EXTVLCOPT values set before
                // them, since both go through setHeader.
                current.url = url.trim();
                // An entry with no name after the comma is shown under its url.
                if (TextUtils.isEmpty(current.name)) current.name = current.url;
                entries.add(current);
                // Groups are listed once each, in first-seen order; entries without group-title
                // add none.
                if (!TextUtils.isEmpty(current.group) && !groups.contains(current.group)) groups.add(current.group);
                // Clearing current makes a later url line without its own #EXTINF be skipped.
                current = null;
            }
        }
        // "All" heads the list only when some group exists, so a playlist without groups gives an
        // empty group list.
        if (!groups.isEmpty()) groups.add(0, "All");
        return new PlaylistResult(entries, groups);
    }

    private static void setHeader(LinkEntry entry, String key, String value) {
        // Keys arrive lower-cased; both spellings of user agent and referer are accepted, and
        // unknown keys are ignored.
        switch (key) {
            case "user-agent":
            case "useragent":
                entry.userAgent = value;
                break;
            case "referer":
            case "referrer":
                entry.referer = value;
                break;
            case "origin":
                entry.origin = value;
                break;
            case "cookie":
                entry.cookie = value;
                break;
            default:
                break;
        }
    }

    /** The value of key="value" in an #EXTINF line, or null. */
    private static String attribute(String line, String key) {
        // Looks for key followed by =", e.g. tvg-logo=", and the +2 skips those two characters.
        int start = line.indexOf(key + "=\"");
        if (start < 0) return null;
        start += key.length() + 2;
        // The value runs to the next quote. A missing closing quote or a blank value gives null.
        int end = line.indexOf('"', start);
        if (end < 0) return null;
        String value = line.substring(start, end).trim();
        return value.isEmpty() ? null : value;
    }

    /** The name after the first comma that is outside quotes. */
    private static String extinfName(String line) {
        // For example, #EXTINF:-1 group-title="A, B",News gives "News", because the comma inside
        // the quotes is passed over.
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') quoted = !quoted;
            else if (c == ',' && !quoted) return line.substring(i + 1).trim();
        }
        // Null when no comma lies outside quotes; parseM3u then falls back to the url.
        return null;
    }

    // ---- playlists: Xtream ----

    /** An Xtream get_live_categories answer as category_id → category_name, in order. */
    public static HashMap<String, String> parseMap(String categoriesJson) {
        // The LinkedHashMap behind the HashMap return type keeps the server's order, which
        // mergeWithMap follows for group order.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        try {
            // Text that does not parse as an array leaves the map empty.
            JSONArray categories = new JSONArray(categoriesJson);
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.optJSONObject(i);
                if (category == null) continue;
                // Ids are read as strings, so 3 and "3" give the same key; a repeated id keeps the
                // last name.
                map.put(category.optString("category_id"), category.optString("category_name"));
            }
        } catch (JSONException | NullPointerException e) {
            // Errors are only logged, and callers get whatever was read before the failure.
            Log.w(TAG, "not an Xtream category list", e);
        }
        return map;
    }

    /**
     * An Xtream get_live_streams answer as entries: baseUrl is
     * "server/player_api.php?username=U&password=P", each stream plays from
     * "server/live/U/P/stream_id.m3u8", and its category_id names its group through map.
     */
    public static PlaylistResult mergeWithMap(String streamsJson, String baseUrl, Map<String, String> map) {
        ArrayList<LinkEntry> entries = new ArrayList<>();
        ArrayList<String> groups = new ArrayList<>();
        int api = baseUrl.indexOf("/player_api.php");
        String server = api >= 0 ? baseUrl.substring(0, api) : baseUrl;
        Uri query = Uri.parse(baseUrl);
        String username = query.getQueryParameter("username");
        String password = query.getQueryParameter("password");
        try {
            JSONArray streams = new JSONArray(streamsJson);
            for (int i = 0; i < streams.length(); i++) {
                JSONObject stream = streams.optJSONObject(i);
                // Array items that are not objects or have no stream_id are skipped.
                if (stream == null || !stream.has("stream_id")) continue;
                LinkEntry entry = new LinkEntry();
                entry.name = stream.optString("name");
                entry.logo = stream.optString("stream_icon", null);
                // An empty stream_icon becomes null, as parseM3u leaves missing logos.
                if (TextUtils.isEmpty(entry.logo)) entry.logo = null;
                // A category_id missing from map leaves group null, so the entry shows only under
                // "All".
                entry.group = map.get(stream.optString("category_id"));
                entry.url = server + "/live/" + username + "/" + password + "/" + stream.optString("stream_id") + ".m3u8";
                entries.add(entry);
            }
        } catch (JSONException | NullPointerException e) {
            Log.w(TAG, "not an Xtream stream list", e);
        }
        // Groups follow the category order of map rather than stream order. Only categories used
        // by at least one entry are listed, and repeated names only once.
        for (String name : map.values()) {
            for (LinkEntry entry : entries) {
                if (name.equals(entry.group)) {
                    if (!groups.contains(name)) groups.add(name);
                    break;
                }
            }
        }
        // As in parseM3u, "All" comes first and only when any group exists.
        if (!groups.isEmpty()) groups.add(0, "All");
        return new PlaylistResult(entries, groups);
    }

    // ---- favourites (one store for TV and phone) ----

    private static SharedPreferences store(Context context, String name) {
        // A separate MODE_PRIVATE file per store name, apart from the default preferences.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The favourites, oldest first: objects {name, links, logo, type}; links is the favourite key. */
    public static JSONArray loadFavorites(Context context) throws JSONException {
        // Throws when the stored text is not a JSON array; the helpers below treat that case as no
        // favourites.
        return new JSONArray(store(context, FAVORITES).getString(FAVORITES, "[]"));
    }

    /**
     * An item matches on name, links and type together; logo is ignored. Missing fields read as
     * null, so they match null arguments.
     */
    private static int indexOfFavorite(JSONArray favorites, String name, String key, String type) {
        for (int i = 0; i < favorites.length(); i++) {
            JSONObject item = favorites.optJSONObject(i);
            if (item != null && TextUtils.equals(item.optString("name", null), name)
                    && TextUtils.equals(item.optString("links", null), key)
                    && TextUtils.equals(item.optString("type", null), type)) {
                return i;
            }
        }
        return -1;
    }

    private static JSONArray favoritesOrEmpty(Context context) {
        try {
            return loadFavorites(context);
        } catch (JSONException e) {
            // Unreadable stored favourites count as none, and the next add then writes over them.
            return new JSONArray();
        }
    }

    public static boolean isFavorite(Context context, String name, String key, String type) {
        return indexOfFavorite(favoritesOrEmpty(context), name, key, type) >= 0;
    }

    public static void addFavorite(Context context, String name, String key, String logo, String type) {
        JSONArray favorites = favoritesOrEmpty(context);
        // Adding an existing name, key and type does nothing, so the store holds no duplicates.
        if (indexOfFavorite(favorites, name, key, type) >= 0) return;
        try {
            // New favourites go to the end, keeping oldest first. JSONObject.put leaves out a null
            // value, which reads back as null and so still matches.
            favorites.put(new JSONObject().put("name", name).put("links", key).put("logo", logo).put("type", type));
        } catch (JSONException ignored) {
        }
        // apply writes to disk in the background; the next read in this process already sees the
        // new string.
        store(context, FAVORITES).edit().putString(FAVORITES, favorites.toString()).apply();
    }

    public static void removeFavorite(Context context, String name, String key, String type) {
        JSONArray favorites = favoritesOrEmpty(context);
        int index = indexOfFavorite(favorites, name, key, type);
        if (index < 0) return;
        // JSONArray.remove shifts the later items down, so their order stays the same.
        favorites.remove(index);
        store(context, FAVORITES).edit().putString(FAVORITES, favorites.toString()).apply();
    }

    // ---- playlist storage: records of name, url, username, password ----

    private static JSONArray playlistRecords(Context context) {
        // As with favourites, unreadable text yields an empty list and the next save overwrites
        // it.
        try {
            return new JSONArray(store(context, PLAYLISTS).getString(PLAYLISTS, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static void savePlaylistRecords(Context context, JSONArray records) {
        store(context, PLAYLISTS).edit().putString(PLAYLISTS, records.toString()).apply();
    }

    /**
     * Null arguments leave their keys out; indexOfPlaylist reads those back as null and
     * getPlaylists as "".
     */
    private static JSONObject playlistRecord(String name, String url, String username, String password) {
        JSONObject record = new JSONObject();
        try {
            record.put("name", name).put("url", url).put("username", username).put("password", password);
        } catch (JSONException ignored) {
        }
        return record;
    }

    /**
     * All four fields must match, and the first match wins.
     */
    private static int indexOfPlaylist(JSONArray records, String name, String url, String username, String password) {
        for (int i = 0; i < records.length(); i++) {
            JSONObject r = records.optJSONObject(i);
            if (r != null && TextUtils.equals(r.optString("name", null), name)
                    && TextUtils.equals(r.optString("url", null), url)
                    && TextUtils.equals(r.optString("username", null), username)
                    && TextUtils.equals(r.optString("password", null), password)) {
                return i;
            }
        }
        return -1;
    }

    public static void savePlaylist(Context context, String name, String url, String username, String password) {
        JSONArray records = playlistRecords(context);
        // There is no duplicate check: saving the same four values twice stores two records, and
        // update and remove then touch only the first.
        records.put(playlistRecord(name, url, username, password));
        savePlaylistRecords(context, records);
    }

    /** The stored playlists, in the order they were added. */
    public static ArrayList<ChannelEntry> getPlaylists(Context context) {
        JSONArray records = playlistRecords(context);
        ArrayList<ChannelEntry> playlists = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            JSONObject r = records.optJSONObject(i);
            if (r == null) continue;
            String username = r.optString("username", "");
            // Missing fields become "". The last argument is true exactly when a non-empty
            // username is stored.
            playlists.add(new ChannelEntry(r.optString("name", ""), r.optString("url", ""), username,
                    r.optString("password", ""), !TextUtils.isEmpty(username)));
        }
        return playlists;
    }

    /** Replaces the record equal to the old four values (the first such) with the new ones. */
    public static void updatePlaylist(Context context, String oldName, String oldUrl, String oldUsername, String oldPassword,
                                      String name, String url, String username, String password) {
        JSONArray records = playlistRecords(context);
        // If no record matches the old values, nothing is written.
        int index = indexOfPlaylist(records, oldName, oldUrl, oldUsername, oldPassword);
        if (index < 0) return;
        try {
            // Replaces the record in place, so the playlist keeps its position.
            records.put(index, playlistRecord(name, url, username, password));
        } catch (JSONException ignored) {
        }
        savePlaylistRecords(context, records);
    }

    /** Removes the record equal to the four values (the first such). */
    public static void removePlaylist(Context context, String name, String url, String username, String password) {
        JSONArray records = playlistRecords(context);
        int index = indexOfPlaylist(records, name, url, username, password);
        if (index < 0) return;
        records.remove(index);
        savePlaylistRecords(context, records);
    }

    // ---- event times ----

    private static long timeOf(String date, String time) throws ParseException {
        // Null parts raise the same ParseException as bad text, so callers handle a single failure
        // path.
        if (date == null || time == null) throw new ParseException("no date", 0);
        // A new SimpleDateFormat per call, since instances are not thread-safe. Locale.US keeps
        // digit parsing independent of the device locale, and the device's default time zone
        // applies.
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).parse(date.trim() + " " + time.trim()).getTime();
    }

    /** Milliseconds from now to the given date and time (negative once it is past). */
    public static long millisUntil(String date, String time) throws ParseException {
        // The ParseException passes to the caller; isUpcoming and hasEnded catch it.
        return timeOf(date, time) - System.currentTimeMillis();
    }

    /** True when the start lies ahead; false when it is past or unreadable. */
    public static boolean isUpcoming(String date, String time) {
        try {
            // The exact current instant counts as not upcoming, while hasEnded reports true for
            // it.
            return millisUntil(date, time) > 0;
        } catch (ParseException e) {
            return false;
        }
    }

    /** True when the end is reached; false when it lies ahead or is unreadable. */
    public static boolean hasEnded(String date, String time) {
        try {
            return millisUntil(date, time) <= 0;
        } catch (ParseException e) {
            return false;
        }
    }

    /** "HH:MM:SS" for a duration; days add to the hours. */
    public static String formatDuration(long millis) {
        // Negative input shows "00:00:00". For example, 90061000 ms is 90061 s, which gives
        // "25:01:01".
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /** Counts down to the start in the holder's status line, then shows "Live". */
    public static CountDownTimer startCountdown(EventBaseHolder holder, long millis) {
        // Ticks each second with the time left; the text follows left, so a late tick still shows
        // the true remainder.
        CountDownTimer timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                // statusText is checked on each tick because a holder may have no status view.
                if (holder.statusText != null) holder.statusText.setText(formatDuration(left));
            }

            @Override
            public void onFinish() {
                // onFinish replaces the last countdown value with "Live".
                if (holder.statusText != null) holder.statusText.setText("Live");
            }
        };
        timer.start();
        // The timer is both stored on the holder and returned, so it can be cancelled through
        // either.
        holder.timer = timer;
        return timer;
    }

    /** Shows the time since the start in the holder's status line, every second, for a day. */
    public static CountDownTimer startEndTimer(EventBaseHolder holder, String date, String time) {
        long start;
        try {
            start = timeOf(date, time);
        } catch (ParseException e) {
            // An unreadable start counts from now, so the display begins at 00:00:00.
            start = System.currentTimeMillis();
        }
        final long startMillis = start;
        // Runs for 24 hours; after that, the empty onFinish leaves the last value on screen.
        CountDownTimer timer = new CountDownTimer(24L * 3600 * 1000, 1000) {
            @Override
            public void onTick(long left) {
                if (holder.statusText != null) {
                    // Elapsed time is taken from the wall clock on each tick rather than from
                    // left, so late ticks cause no drift.
                    holder.statusText.setText(formatDuration(System.currentTimeMillis() - startMillis));
                }
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();
        holder.timer = timer;
        return timer;
    }

    // ---- clipboard and images ----

    /** The clipboard's first item as text, or "" when it is empty. */
    public static CharSequence readClipboard(Context context) {
        // A missing service or an empty clipboard gives "" rather than null.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) return "";
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return "";
        // coerceToText also turns URI or intent items into text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text;
    }

    /** Loads the image at url with Glide into target. */
    public static void loadImage(Activity activity, String url, Target<Drawable> target) {
        // Glide.with(activity) ties the request to the activity's lifecycle.
        Glide.with(activity).load(url).into(target);
    }
}
