/*
 * A tagged holder that implements many unrelated callback and factory interfaces, so that one
 * class can serve many roles. Each instance pairs an int kind with an Object payload. The
 * constructor that is called fixes the payload's type, and every method casts the payload to the
 * type it expects. A method should therefore only be called on a holder built with a matching
 * payload; any other payload makes the cast throw ClassCastException. The player callbacks forward
 * their events to the player's dispatcher handler. Other methods read ID3 tags, load cached
 * settings JSON, query a content provider, validate cast media load requests and expose a
 * ContentInfo.
 */
package app.util;

import core.PlayerBase;
import core.Session;
import core.StringUtils;

import config.AppSettings;

import tracking.Tracker;

import app.listeners.PlaylistSubmitCallback;

import streams.CloseUtils;

import platform.DispatchRunnable;
import app.platform.EventRunnable;
import app.platform.MediaFormat;
import platform.Player;
import platform.ReleaseListener;

import drm.KeyRequest;
import drm.Loader;
import drm.Request;

import channels.ChannelEntry;

import persistence.EventDatabaseHelper;

import source.ChunkStream;
import source.PreparingPeriod;

import files.FileStore;

import app.playlist.PlaylistAdapter;

import callbacks.Listener;

import media.MediaPeriod;
import media.Releasable;
import media.TrackGroupArray;

import casting.MediaLoadRequest;

import castutil.StatusConverter;

import compat.ApiViewWrapper;
import compat.ViewCallback;

import scheduling.PendingQueue;

import events.EventHub;
import events.Subscription;

import targets.Refreshable;

import json.EncoderConfig;
import json.JsonEncoder;

import remote.RemoteClient;
import remote.RemoteService;
import remote.ResultHolder;

import extractor.StreamInput;

import storage.LocalStore;

import observe.Observer;
import observe.Registry;

import loading.AssetLoader;
import loading.Config;
import loading.Disposable;
import loading.Factory;
import loading.Lifecycle;
import loading.Pipeline;
import loading.Worker;

import clients.BaseClient;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import decoding.FrameDecoder;

import inject.PlaylistListener;

import checks.BundleChecks;

import metadata.Id3Reader;

import com.zenvero.live.tv.TvPlaylistActivity;
import com.google.android.gms.cast.MediaInfo;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import widget.ContentListener;

import org.json.JSONException;
import org.json.JSONObject;

import formats.Metadata;
import formats.TrackFormat;

import legacy.LegacyViewWrapper;

import common.ByteReader;
import common.Logs;

import dispatch.EventDispatcher;

import com.google.android.gms.tasks.TaskCompletionSource;
import tasks.Notifier;

public final class TaggedHolder implements ContentListener, ReleaseListener, Loader, Tracker, Releasable, PlaylistSubmitCallback, Listener, Notifier, ViewCallback, Observer, Factory, Disposable, Lifecycle {

    /**
     * Set by every constructor. Only toString (17) and createLoader (28) branch on it; every other
     * method relies on the payload's type instead.
     */
    public final int kind;
    /**
     * Its runtime type depends on the constructor. It is never reassigned, but the objects it
     * points to are mutated by several methods.
     */
    public final Object payload;

    public TaggedHolder(int tag, Object data) {
        this.kind = tag;
        this.payload = data;
    }

    /**
     * The payload must be a String[]. The completion task is wrapped in a ResultHolder, written to
     * the parcel ahead of the array, and the parcel is then passed to the service call.
     */
    @Override
    public void accept(Object object, Object request) {
        BaseClient client = (RemoteClient) object;
        TaskCompletionSource task = (TaskCompletionSource) request;
        ResultHolder callback = new ResultHolder(0, task);
        com.google.android.gms.internal.cast.a_2 service = (RemoteService) client.getService();
        Parcel parcel = service.T();
        com.google.android.gms.internal.cast.u_2.d(parcel, callback);
        parcel.writeStringArray((String[]) this.payload);
        service.a1(parcel, 5);
    }

    @Override
    public void onFormatReset(MediaFormat format) {
        // Events are only delivered when the dispatcher has a handler. With a null handler the
        // format reset is silently dropped, and the same holds for every player callback below.
        EventDispatcher eventDispatcher = ((Player) this.payload).eventDispatcher;
        Handler handler = (Handler) eventDispatcher.handler;
        if (handler != null) {
            handler.post(new DispatchRunnable(eventDispatcher, format, 2));
        }
    }

    /**
     * An IOException is swallowed, so the caller gets whatever text was written before the
     * failure, which may be partial JSON or an empty string.
     */
    public String serialize(Object value) {
        StringWriter writer = new StringWriter();
        try {
            EncoderConfig config = (EncoderConfig) this.payload;
            JsonEncoder jsonWriter = new JsonEncoder(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            jsonWriter.encode(value);
            jsonWriter.finish();
            jsonWriter.writer.flush();
        } catch (IOException ignored) {
        }
        return writer.toString();
    }

    /**
     * Each prepared stream calls this once. Only the call that brings pendingPrepareCount to zero
     * continues, so the flattening below runs once, after all streams are ready.
     */
    public void onStreamPrepared() {
        PreparingPeriod controller = (PreparingPeriod) this.payload;
        if (--controller.pendingPrepareCount > 0) {
            return;
        }
        // The first pass only counts track groups, so that the combined array can be sized exactly
        // before it is filled.
        int trackGroupCount = 0;
        ChunkStream[] streams = controller.streams;
        for (int i = 0, length = streams.length; i < length; ++i) {
            streams[i].assertPrepared();
            trackGroupCount += streams[i].trackGroups.length;
        }
        TrackFormat[] trackFormats = new TrackFormat[trackGroupCount];
        ChunkStream[] streams1 = controller.streams;
        int trackIndex = 0;
        // Groups are copied stream by stream in their original order. For example, streams holding
        // 2 and 1 groups give a 3-element array: [s0g0, s0g1, s1g0].
        for (int i = 0, length = streams1.length; i < length; ++i) {
            streams1[i].assertPrepared();
            int groupSize = streams1[i].trackGroups.length;
            for (int j = 0; j < groupSize; ++j) {
                streams1[i].assertPrepared();
                trackFormats[trackIndex++] = streams1[i].trackGroups.get(j);
            }
        }
        controller.trackGroups = new TrackGroupArray(trackFormats);
        // The callback only fires after trackGroups has been assigned, so the listener sees the
        // complete array.
        controller.callback.onPrepared(controller);
    }

    /**
     * Peeks through consecutive ID3 tags at the start of the input. Only the first tag is decoded;
     * later ones are skipped. The payload must be the 10-byte ByteReader made by the int
     * constructor for tag 25, which is large enough for the fixed 10-byte header peeked each
     * round.
     */
    public Metadata readId3Tag(StreamInput input, FrameDecoder frameDecoder) {
        ByteReader controller = (ByteReader) this.payload;
        Metadata id3Metadata = null;
        int bytesRead = 0;

        while (true) {
            try {
                // peek reports the end of the input with an EOFException
                if (false) {
                    throw (EOFException) null;
                }
                input.peek(controller.data, 0, 10, false);
            } catch (EOFException ignored) {
                break;
            }
            // The reader is rewound on every loop because the peek above overwrites the same
            // buffer.
            controller.setPosition(0);
            int id3Header = controller.readInt24();
            if (id3Header != 4801587) {
                /* ID3 header not found. */
                break;
            }
            // Skips the three bytes that sit between the identifier and the size field.
            controller.skip(3);
            // The body length is read in sync-safe form, and the 10-byte header is added to it.
            // For example, a body of 100 bytes gives a 110-byte tag.
            int id3DataLength = controller.readSyncSafeInt();
            int id3TagSize = id3DataLength + 10;
            if (id3Metadata == null) {
                // The header bytes already in the buffer are copied into the front of the tag
                // array, and the body is peeked in after them, so the decoder receives the whole
                // tag.
                byte[] id3Data = new byte[id3TagSize];
                System.arraycopy(controller.data, 0, id3Data, 0, 10);
                input.peek(id3Data, 10, id3DataLength, false);
                id3Metadata = new Id3Reader(frameDecoder).decode(id3TagSize, id3Data);
            } else {
                input.advancePeek(id3DataLength, false);
            }
            bytesRead += id3TagSize;
        }
        // The peek position is reset, then advanced past every tag counted. Two 110-byte tags
        // leave the peek position at 220.
        input.peekPosition = 0;
        input.advancePeek(bytesRead, false);
        return id3Metadata;
    }

    @Override
    public void onUnderrun(int size, long durationMs, long elapsedMs) {
        EventDispatcher eventDispatcher = ((Player) this.payload).eventDispatcher;
        Handler handler = (Handler) eventDispatcher.handler;
        if (handler != null) {
            handler.post(new DispatchRunnable(eventDispatcher, size, durationMs, elapsedMs));
        }
    }

    /**
     * Returns null when the file is missing or when reading or parsing fails for any reason. The
     * stream is closed in the finally block on every path, including when it was never opened.
     */
    public JSONObject readCachedSettings() {
        JSONObject settingsJson = null;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        FileInputStream fis = null;
        try {
            File settingsFile = (File) this.payload;
            if (settingsFile.exists()) {
                fis = new FileInputStream(settingsFile);
                String settingsStr = CloseUtils.readFully(fis);
                settingsJson = new JSONObject(settingsStr);
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            }
        } catch (Exception ignored) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", ignored);
        } finally {
            CloseUtils.closeQuietly(fis, "Error while closing settings cache file.");
        }
        return settingsJson;
    }

    /**
     * Any pending event makes this throw at once, so subscribers are only refreshed when the
     * pending queue is empty.
     */
    public void notifyListeners() {
        EventHub hub = (EventHub) this.payload;
        Iterator it = hub.pendingEvents.iterator();
        if (it.hasNext()) {
            throw StringUtils.unexpected(it);
        }
        // Because the subscriber list is copy-on-write, the loop reads a snapshot, and
        // subscriptions added during the loop are not seen. Only subscriptions of type 1 are
        // refreshed.
        for (Subscription subscription : (CopyOnWriteArrayList<Subscription>) hub.subscribers) {
            int state = subscription.type;
            Object controller = subscription.target;
            switch (state) {
                case 1:
                    ((Refreshable) controller).refresh();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSilenceSkippingChanged(boolean enabled) {
        EventDispatcher eventDispatcher = ((Player) this.payload).eventDispatcher;
        Handler handler = (Handler) eventDispatcher.handler;
        if (handler != null) {
            handler.post(new EventRunnable(eventDispatcher, enabled));
        }
    }

    /**
     * The payload may be null when the provider could not be acquired, and this method then
     * returns null. args is passed as the projection, and columnArr supplies the selection
     * argument bound to the single placeholder.
     */
    @Override
    public Cursor query(Uri uri, String[] args, String[] columnArr) {
        ContentProviderClient controller = (ContentProviderClient) this.payload;
        if (controller == null) {
            return null;
        }
        try {
            Cursor cursor = controller.query(uri, args, "query = ?", columnArr, null, null);
            return cursor;
        } catch (RemoteException ignored) {
            Log.w("FontsProvider", "Unable to query the content provider", ignored);
            return null;
        }
    }

    @Override
    public void onPositionUpdate(long position) {
        EventDispatcher eventDispatcher = ((Player) this.payload).eventDispatcher;
        Handler handler = (Handler) eventDispatcher.handler;
        if (handler != null) {
            handler.post(new DispatchRunnable(eventDispatcher, position));
        }
    }

    /**
     * Releases the client acquired by the Context/Uri constructor. A null client means nothing was
     * acquired.
     */
    @Override
    public void close() {
        ContentProviderClient controller = (ContentProviderClient) this.payload;
        if (controller != null) {
            controller.release();
        }
    }

    /**
     * Always returns the payload bytes, whatever the scheme UUID or request.
     */
    @Override
    public byte[] getKeyData(UUID uuid, KeyRequest request) {
        return (byte[]) this.payload;
    }

    /**
     * The queue reference is read under the player's lock, but signal is called after the lock is
     * released.
     */
    @Override
    public void flush() {
        PlayerBase player = (Player) this.payload;
        PendingQueue pendingQueue;
        synchronized (player.lock) {
            pendingQueue = player.pendingQueue;
        }
        if (pendingQueue != null) {
            pendingQueue.signal();
        }
    }

    @Override
    public byte[] getNotSupported(Request resultLevel) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds a new database helper on every call, using the Context held in the payload's value
     * field and the helper's static schemaVersion.
     */
    @Override
    public Object get() {
        PlaylistListener controller = (PlaylistListener) this.payload;
        Context context = (Context) controller.value;
        int schemaVersion = EventDatabaseHelper.schemaVersion;
        return new EventDatabaseHelper(schemaVersion, context, "com.google.android.datatransport.events");
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher openFile(Uri uri) {
        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver) this.payload, uri);
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher getAssets(AssetManager manager, String path) {
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(manager, path);
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.payload).getFlags();
    }

    @Override
    public ClipData getClip() {
        ContentInfo contentInfo = (ContentInfo) this.payload;
        return contentInfo.getClip();
    }

    /**
     * Only sets the flag; whatever reads positionDiscontinuity acts on it later.
     */
    @Override
    public void onDone() {
        ((Player) this.payload).positionDiscontinuity = true;
    }

    /**
     * The error is logged before it is dispatched, so it is recorded even when no handler is set.
     */
    @Override
    public void onAudioSinkError(Exception submit) {
        Logs.error("MediaCodecAudioRenderer", "Audio sink error", submit);
        EventDispatcher eventDispatcher = ((Player) this.payload).eventDispatcher;
        Handler handler = (Handler) eventDispatcher.handler;
        if (handler != null) {
            handler.post(new DispatchRunnable(eventDispatcher, submit, 4));
        }
    }

    @Override
    public void filter(String query) {
        ArrayAdapter controller = (ArrayAdapter) this.payload;
        Filter filter = controller.getFilter();
        filter.filter(query);
    }

    /**
     * getClass on the payload throws NullPointerException if the converter is null. The bundle is
     * then checked against the status-code mapping key.
     */
    @Override
    public void convert(Object oCastStatusMap) {
        Bundle castStatusMap = (Bundle) oCastStatusMap;
        StatusConverter controller = (StatusConverter) this.payload;
        controller.getClass();
        BundleChecks.verify("com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES", castStatusMap);
    }

    @Override
    public void onContinueLoadingRequested(MediaPeriod period) {
        PreparingPeriod preparingPeriod = (PreparingPeriod) this.payload;
        preparingPeriod.callback.onContinueLoadingRequested(preparingPeriod);
    }

    @Override
    public void onFormatApplied(MediaFormat format) {
        EventDispatcher eventDispatcher = ((Player) this.payload).eventDispatcher;
        Handler handler = (Handler) eventDispatcher.handler;
        if (handler != null) {
            handler.post(new DispatchRunnable(eventDispatcher, format, 1));
        }
    }

    @Override
    public void onSinkReset() {
        ((Player) this.payload).sinkReset = true;
    }

    @Override
    public void onDestroy() {
        Session session = ((Player) this.payload).session;
        if (session != null) {
            session.owner.signaled = true;
        }
    }

    /**
     * The fifth argument is true only when param2 is non-empty. The entry is appended to both the
     * activity's list and the adapter's list, and the adapter is notified at the last index, so
     * both lists must stay the same length.
     */
    @Override
    public void submit(String controller, String param1, String param2, String param3) {
        ChannelEntry data = new ChannelEntry(controller, param1, param2, param3, !TextUtils.isEmpty(param2));
        TvPlaylistActivity pp = (TvPlaylistActivity) this.payload;
        pp.playlists.add(data);
        PlaylistAdapter pa = pp.playlistAdapter;
        pa.playlists.add(data);
        int position = pa.playlists.size() - 1;
        pa.notifyItemInserted(position);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 17:
                ContentInfo contentInfo = (ContentInfo) this.payload;
                return "ContentInfoCompat{" + contentInfo + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.payload;
    }

    /**
     * Only kind 28 gets an asset loader, which requires an AssetManager payload. Every other kind
     * gets a Worker that wraps this holder.
     */
    @Override
    public Pipeline createLoader(Config controller) {
        switch (this.kind) {
            case 28:
                return new AssetLoader((AssetManager) this.payload, 0, this);
            default:
                return new Worker(this);
        }
    }

    @Override
    public int getSource() {
        ContentInfo contentInfo = (ContentInfo) this.payload;
        return contentInfo.getSource();
    }

    @Override
    public void OnSessionId(String onSessionId) {
    }

    /**
     * A NaN startTime is allowed, but a negative one is rejected. playbackDuration may be anything
     * except NaN, which lets the infinite default pass. preloadTime must be a non-negative number.
     */
    public MediaLoadRequest validateMedia() {
        MediaLoadRequest controller = (MediaLoadRequest) this.payload;
        if (controller.media == null) {
            throw new IllegalArgumentException("media cannot be null.");
        }
        if (!Double.isNaN(controller.startTime)) {
            if (!(controller.startTime >= 0.0)) {
                throw new IllegalArgumentException("startTime cannot be negative or NaN.");
            }
        }
        if (Double.isNaN(controller.playbackDuration)) {
            throw new IllegalArgumentException("playbackDuration cannot be NaN.");
        }
        if (Double.isNaN(controller.preloadTime) || controller.preloadTime < 0.0) {
            throw new IllegalArgumentException("preloadTime cannot be negative or Nan.");
        }
        return controller;
    }

    @Override
    public void onPause() {
        // Does nothing when the player has no session.
        Session controller = ((Player) this.payload).session;
        if (controller != null) {
            controller.signal();
        }
    }

    public TaggedHolder(AppSettings settings, Registry registry) {
        this.kind = 27;
        this.payload = settings;
    }

    public TaggedHolder(Object owner, int tag, Object data) {
        this.kind = tag;
        this.payload = data;
    }

    /**
     * The request is built before info is checked, so a null info produces the same message that
     * validateMedia uses.
     */
    public TaggedHolder(MediaInfo info) {
        this.kind = 13;
        MediaLoadRequest request = new MediaLoadRequest(info, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null);
        if (info == null) {
            throw new IllegalArgumentException("media cannot be null.");
        }
        this.payload = request;
    }

    public TaggedHolder(JSONObject object) throws JSONException {
        this.kind = 13;
        this.payload = new MediaLoadRequest(object);
    }

    public TaggedHolder(Context context) {
        this.kind = 26;
        LocalStore store = new LocalStore(context, 0);
        this.payload = store;
    }

    /**
     * The payload is the settings file inside the store's root directory, which readCachedSettings
     * later reads.
     */
    public TaggedHolder(FileStore store) {
        this.kind = 11;
        this.payload = new File((File) store.rootDir, "com.crashlytics.settings.json");
    }

    /**
     * getClass throws NullPointerException on null, so null key data is rejected here rather than
     * in getKeyData.
     */
    public TaggedHolder(byte[] data) {
        this.kind = 6;
        data.getClass();
        this.payload = data;
    }

    /**
     * From API 30 onward the newer wrapper is used, and its view field is also set. Older versions
     * fall back to the legacy wrapper.
     */
    public TaggedHolder(View view) {
        this.kind = 18;
        if (Build.VERSION.SDK_INT >= 30) {
            ApiViewWrapper wrapper = new ApiViewWrapper(17, view);
            wrapper.view = view;
            this.payload = wrapper;
        } else {
            this.payload = new LegacyViewWrapper(17, view);
        }
    }

    /**
     * Tag 25 gets the 10-byte reader that readId3Tag needs. Any other tag gets an empty
     * copy-on-write list.
     */
    public TaggedHolder(int tag) {
        this.kind = tag;
        switch (tag) {
            case 25:
                this.payload = new ByteReader(10);
                return;
            default:
                this.payload = new CopyOnWriteArrayList<>();
                return;
        }
    }

    /**
     * The acquire call returns null when no provider matches the uri; query and close both check
     * for that.
     */
    public TaggedHolder(Context context, Uri uri) {
        this.kind = 12;
        this.payload = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * getClass rejects a null ContentInfo here, so the getters never see a null payload.
     */
    public TaggedHolder(ContentInfo info) {
        this.kind = 17;
        info.getClass();
        this.payload = info;
    }
}
