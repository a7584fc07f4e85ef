/*
 * getString reads only the active map, which activate() fills from the defaults, so a default is
 * unseen until activate() has run, unlike Firebase, which answers from the defaults at once.
 */
package remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import settings.ConfigSettingsBuilder;

/**
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (not served). Nothing is
 * fetched from a server: fetch() completes at once and activate() makes the defaults (set from
 * an XML resource such as res/xml/remote_config_defaults.xml) the active values.
 */
public final class FirebaseRemoteConfig {
    public final Executor executor = Runnable::run;
    public ConfigSettingsBuilder settings;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    /** Reads the <entry><key/><value/></entry> pairs of the XML resource. */
    public Task<Void> setDefaultsAsync(int xmlId) {
        // Needs o5.f_2.f to have run first; otherwise the null context makes the returned task
        // fail.
        Context context = o5.f_2.context;
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(xmlId)) {
            String tag = null, key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) {
                        key = parser.getText().trim();
                    } else if (tag.equals("value") && key != null) {
                        values.put(key, parser.getText().trim());
                    }
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(values);
        }
        return Tasks.forResult(null);
    }

    /** Completes successfully on the main thread; there is no server to fetch from. */
    public Task<Void> fetch() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(null));
        return source.getTask();
    }

    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(defaults);
        active.clear();
        active.putAll(defaults);
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
