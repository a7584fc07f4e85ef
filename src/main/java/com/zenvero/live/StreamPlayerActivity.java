/*
 * Holds what the phone and TV players share: one ExoPlayer, the current links list and the
 * controller buttons. A subclass calls onCreatePlayer from onCreate and then readIntent. From
 * there setLinks stores the chosen link's url, licence URL, token JSON and scheme and calls
 * playStream. A link with token JSON is first resolved in resolveToken or in a WebView page; both
 * paths call playStream again with no token, so resolving happens only once per link. onDestroy
 * releases the player.
 */
package com.zenvero.live;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.TrackSelectionDialogBuilder;

import app.playlist.ExternalLinkWebClient;
import app.resources.DrawableIds;
import app.resources.ViewIds;
import app.stream.HttpCallback;

import channels.StreamLink;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payload.PayloadDecoder;

/**
 * What the phone and the TV player share: the links from the intent, one ExoPlayer that plays the
 * chosen link with its headers and DRM, and the controller buttons.
 */
public abstract class StreamPlayerActivity extends AppCompatActivity implements Player.Listener, HttpCallback {
    /**
     * These fields describe the link that is playing; onUrlResolved reuses streamApi, and
     * playStream reads scheme to choose the DRM system.
     */
    public String streamUrl;
    public String streamApi;
    public String tokenApi;
    public int scheme;
    public String title;
    /**
     * Index of the playing link in links; setLinks keeps it inside the list's range.
     */
    public int position;
    /** StreamLinks; the link lists keep this same list. */
    public final ArrayList links = new ArrayList();
    public ExoPlayer player;
    public PlayerView playerView;
    public boolean muted;
    public boolean locked;

    /** Shows the links again after setLinks, with the row at position selected. */
    protected abstract void onLinksChanged();

    /**
     * Must run once in the subclass's onCreate, before readIntent or any other use of player or
     * playerView. Each button's kind matches a case in PlayerClickListener.
     */
    protected void onCreatePlayer(int layoutId) {
        setContentView(layoutId);
        playerView = findViewById(ViewIds.player_view);
        player = new ExoPlayer.Builder(this).build();
        player.addListener(this);
        playerView.setPlayer(player);
        bindControl(ViewIds.btn_back, 0);
        bindControl(ViewIds.exo_play, 1);
        bindControl(ViewIds.exo_pause, 2);
        bindControl(ViewIds.btn_mute, 3);
        bindControl(ViewIds.btn_lock_unlock, 4);
        bindControl(ViewIds.btn_settings, 5);
        bindControl(ViewIds.btn_pip, 6);
    }

    /**
     * A button missing from the layout is skipped, so a layout may leave any of them out.
     */
    private void bindControl(int id, int kind) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(new PlayerClickListener(kind, this));
        }
    }

    /** Extras: a StreamLink "links_model", or "links" (JSON, "isEncoded"), "title" and "position". */
    public void readIntent(Intent intent) {
        // A single StreamLink model becomes a one-item list and always plays index 0.
        StreamLink model = intent.getParcelableExtra("links_model");
        if (model != null) {
            ArrayList list = new ArrayList();
            list.add(model);
            setLinks(0, intent.getStringExtra("title"), list);
        } else {
            // Missing extras default to position 0 and isEncoded false; a missing "links" text
            // yields an empty list, so nothing plays.
            setLinks(intent.getIntExtra("position", 0), intent.getStringExtra("title"),
                    parseLinks(intent.getStringExtra("links"), intent.getBooleanExtra("isEncoded", false)));
        }
    }

    /**
     * The links text is {"links":[...]} (or the bare array); with isEncoded each entry is a
     * PayloadDecoder string of the entry's JSON.
     */
    public static ArrayList parseLinks(String links, boolean isEncoded) {
        // A null links text gives an empty list without logging anything.
        if (links == null) {
            return new ArrayList();
        }
        try {
            // Only a leading '[' after trimming selects the bare array form; any other text must
            // be an object holding "links", otherwise the JSONException below returns an empty
            // list.
            JSONArray array = links.trim().startsWith("[") ? new JSONArray(links) : new JSONObject(links).getJSONArray("links");
            if (isEncoded) {
                JSONArray decoded = new JSONArray();
                for (int i = 0; i < array.length(); i++) {
                    Object entry = array.get(i);
                    try {
                        // String entries are decoded and parsed as objects, while other entries
                        // pass through unchanged. An entry that fails is logged and dropped, so
                        // the result can be shorter than the input and later indices shift down.
                        decoded.put(entry instanceof String ? new JSONObject(PayloadDecoder.decodeStreamEntry((String) entry)) : entry);
                    } catch (JSONException | IllegalArgumentException e) {
                        Log.e("PlayerLinks", "entry " + i + ": " + e.getMessage());
                    }
                }
                array = decoded;
            }
            return StreamLink.parseList(array);
        } catch (JSONException e) {
            Log.e("PlayerLinks", e.getMessage());
            return new ArrayList();
        }
    }

    /** Replaces the links and plays the one at position. */
    public void setLinks(int position, String title, ArrayList newLinks) {
        links.clear();
        links.addAll(newLinks);
        this.title = title;
        // A position past the end falls back to the first link; for example, position 5 with 3
        // links plays index 0.
        this.position = position < links.size() ? position : 0;
        TextView titleView = findViewById(ViewIds.title);
        if (titleView != null) {
            titleView.setText(title);
        }
        // The list is refreshed before playback starts, so it shows the new selection even when
        // the list is empty and nothing plays.
        onLinksChanged();
        if (!links.isEmpty()) {
            StreamLink link = (StreamLink) links.get(this.position);
            streamUrl = link.link.replaceAll("\\\\", "").replaceAll("]", "").replaceAll("\"", "");
            streamApi = link.api;
            tokenApi = link.tokenApi;
            scheme = link.scheme;
            playStream(streamUrl, streamApi, tokenApi, null);
        }
    }

    /**
     * Plays url ("url|User-Agent=..&Referer=..&cookie=..&origin=.."), with api as the DRM licence
     * URL for scheme (1 Widevine, 0 ClearKey, else PlayReady). A tokenApi ({"url","api","type"})
     * is resolved first: type "token" asks api, which answers {"url":...} with the URL to play;
     * any other type finds the stream in the page at url. headers are added to the request headers.
     */
    public void playStream(String url, String api, String tokenApi, Map headers) {
        // A link with token JSON is not played directly; resolveToken calls back into playStream
        // with tokenApi null, which ends the detour.
        if (tokenApi != null) {
            resolveToken(api, tokenApi, headers);
            return;
        }
        // The limit of 2 splits only at the first '|'; any later '|' stays in the header part.
        String[] parts = url.split("\\|", 2);
        Map<String, String> properties = new HashMap<>();
        if (headers != null) {
            // Caller headers go in first, so a header with the same name in the URL's pipe part
            // replaces them.
            properties.putAll(headers);
        }
        if (parts.length > 1) {
            for (String pair : parts[1].split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    properties.put(headerName(pair.substring(0, eq)), pair.substring(eq + 1));
                }
            }
        }
        // User-Agent is taken out of the map, so it is sent once through setUserAgent and not
        // again among the default properties. Cross-protocol redirects let a stream move between
        // http and https.
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(properties.remove("User-Agent"))
                .setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(properties);
        MediaItem.Builder item = new MediaItem.Builder().setUri(parts[0]);
        // DRM is configured only when a licence URL is present. The licence header map no longer
        // holds User-Agent, but licence requests still get it through the shared data source
        // factory set below.
        if (api != null && !api.isEmpty()) {
            // scheme 1 picks Widevine, 0 ClearKey, and any other value, for example 2, PlayReady.
            UUID uuid = scheme == 1 ? C.WIDEVINE_UUID : scheme == 0 ? C.CLEARKEY_UUID : C.PLAYREADY_UUID;
            item.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(uuid)
                    .setLicenseUri(api).setLicenseRequestHeaders(properties).build());
        }
        DefaultDrmSessionManagerProvider drm = new DefaultDrmSessionManagerProvider();
        // Licence requests use the same data source factory as the media, so they carry the same
        // user agent and redirect rule.
        drm.setDrmHttpDataSourceFactory(dataSourceFactory);
        DefaultMediaSourceFactory sources = new DefaultMediaSourceFactory(dataSourceFactory);
        sources.setDrmSessionManagerProvider(drm);
        // A type whose media3 module is not bundled (HLS, DASH) is read as a progressive stream.
        MediaSource.Factory factory = new ProgressiveMediaSource.Factory(dataSourceFactory).setDrmSessionManagerProvider(drm);
        // The content type is guessed from the URI alone, for example from a .m3u8 ending; the
        // default factory is used only when it lists that type as supported.
        int type = Util.inferContentType(Uri.parse(parts[0]));
        for (int supported : sources.getSupportedTypes()) {
            if (supported == type) {
                factory = sources;
            }
        }
        // Setting a new media source replaces whatever was playing, so switching links needs no
        // explicit stop.
        player.setMediaSource(factory.createMediaSource(item.build()));
        player.prepare();
        player.play();
    }

    /**
     * Normalizes the four known header names regardless of case, so "referrer" becomes "Referer";
     * other names pass through as written.
     */
    private static String headerName(String key) {
        switch (key.toLowerCase()) {
            case "user-agent":
                return "User-Agent";
            case "referer":
            case "referrer":
                return "Referer";
            case "origin":
                return "Origin";
            case "cookie":
                return "Cookie";
            default:
                return key;
        }
    }

    /**
     * api here is the DRM licence URL and is passed through unchanged; the token JSON's own "api"
     * is the endpoint asked for the stream URL.
     */
    private void resolveToken(String api, String tokenJson, Map headers) {
        final JSONObject token;
        try {
            token = new JSONObject(tokenJson);
        } catch (JSONException e) {
            // Unreadable token JSON still leads to a playback attempt, on an address that fails
            // and is reported through onPlayerError.
            onUrlResolved("http://error", null);
            return;
        }
        // Any type other than "token", including a missing one, loads the page at "url" in a
        // WebView with JavaScript on. The client gets this activity as its callback, and the view
        // is never added to the layout.
        if (!"token".equals(token.optString("type"))) {
            WebView webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new ExternalLinkWebClient(this));
            webView.loadUrl(token.optString("url"));
            return;
        }
        // The request runs on a background thread because Android does not allow network access on
        // the main thread.
        new Thread(() -> {
            // Any failure, in the connection or in reading "url" from the answer, leaves this
            // placeholder, so playback still starts and fails visibly through onPlayerError.
            String resolved = "http://error";
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(token.getString("api")).openConnection();
                StringBuilder body = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        body.append(line);
                    }
                }
                resolved = new JSONObject(body.toString()).getString("url");
            } catch (Exception e) {
                Log.e("PlayerToken", String.valueOf(e.getMessage()));
            }
            final String url = resolved;
            // Playback is handed back to the main thread, where the player was built and is used;
            // passing a null token stops any further resolving.
            runOnUiThread(() -> playStream(url, api, null, headers));
        }).start();
    }

    /** The stream found for a link's page, with the page's request headers. */
    @Override
    public void onUrlResolved(String url, Map headers) {
        // A stream found in a page uses the current link's licence URL and the page's headers;
        // runOnUiThread runs at once when already on the main thread.
        runOnUiThread(() -> playStream(url, streamApi, null, headers));
    }

    public void togglePlay(boolean play) {
        if (play) {
            player.play();
        } else {
            player.pause();
        }
    }

    public void toggleMute() {
        // Mute sets the player volume to 0 and unmute sets it back to full volume 1, whatever
        // level the volume had before.
        muted = !muted;
        player.setVolume(muted ? 0f : 1f);
        ((ImageButton) findViewById(ViewIds.btn_mute)).setImageResource(muted ? DrawableIds.volume_off_24px : DrawableIds.volume_up_24px);
    }

    /** Locked, only the lock button stays on the controller. */
    public void toggleLock() {
        locked = !locked;
        // Locking hides the whole player_controls view; the icon shows the state the lock is now
        // in.
        findViewById(ViewIds.player_controls).setVisibility(locked ? View.GONE : View.VISIBLE);
        ((ImageButton) findViewById(ViewIds.btn_lock_unlock)).setImageResource(locked ? DrawableIds.ic_lock : DrawableIds.ic_unlock);
    }

    public void showTracks() {
        // The dialog lists only video tracks, under the title "Quality".
        new TrackSelectionDialogBuilder(this, "Quality", player, C.TRACK_TYPE_VIDEO).build().show();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Play and pause swap visibility so only the one that applies is shown; layouts without
        // both buttons are left alone.
        View play = findViewById(ViewIds.exo_play);
        View pause = findViewById(ViewIds.exo_pause);
        if (play != null && pause != null) {
            play.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
            pause.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Errors are only logged; playback is not retried and nothing is shown to the user.
        Log.e("Player", error.getErrorCodeName() + ": " + error.getMessage());
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity is torn down; it must not be used after this.
        player.release();
        super.onDestroy();
    }
}
