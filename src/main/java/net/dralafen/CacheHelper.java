/*
 * Packs many unrelated callback roles into one class. The int type chosen at construction picks
 * the role, and target holds the object that role's methods cast and act on, so calling a method
 * whose cast does not match target throws ClassCastException. One group of methods forms a disk
 * cache for network files: cacheDir makes sure the directory exists, cacheFileName turns a key
 * into a file name, writeFile streams data into a temp-named file and findCachedFile looks up
 * final names. Other roles keep a bounded builder pool, a migration registry, decoder event
 * forwarding and playlist entries added through submit.
 */
package net.dralafen;

import A0.h;

import A1.E_2;

import B1.f_2;

import B2.e;

import B5.l_2;

import C0.k_2;
import C0.m_2;

import M0.T_2;

import O1.G_2;
import O1.H_2;
import O1.h0_2;

import O3.A_2;

import P.N_2;
import P.p0;
import P.p_2;

import Q0.j_2;
import Q0.o_2;

import Y2.q_2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvero.live.tv.TvPlayerActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

import l.i_2;

import org.json.JSONException;
import org.json.JSONObject;

import t4.I0_2;

import x4.g_2;
import x4.n_2;

import channels.ChannelEntry;

import adapters.PlaylistItemsAdapter;
import app.listeners.PlaylistSubmitCallback;

import app.ui.PlaylistsFragment;

public final class CacheHelper implements p_2, g_2, C0.p_2, Q0.p_2, e, N2.e, h0_2, x4.c_2, Q3.a_2, j_2, X1.d_2, i_2, PlaylistSubmitCallback {
    // Selects which of the callbacks this instance serves.
    public final int type;
    /**
     * Not final and set by most constructors; the type-and-boolean constructor leaves it null, and
     * the int-only constructor fills it according to type.
     */
    public Object target;

    public CacheHelper(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    private final void handleEvent(X1.c_2 program) {
    }

    public static String cacheFileName(String key, CacheFileType fileType, boolean temp) {
        String extension = fileType.extension;
        if (temp) {
            extension = ".temp" + extension;
        }
        String name = key.replaceAll("\\W+", "");
        int maxLength = 242 - extension.length();
        if (name.length() > maxLength) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(name.getBytes());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    sb.append(String.format("%02x", new Object[]{Byte.valueOf(b)}));
                }
                name = sb.toString();
            } catch (NoSuchAlgorithmException unused) {
                // Only the first maxLength characters of the cleaned key count in this case.
                name = name.substring(0, maxLength);
            }
        }
        return h.o("lottie_cache_", name, extension);
    }

    /**
     * Uses the app's FileProvider authority (package name plus ".fileprovider"). NEW_TASK lets a
     * non-activity context start the viewer, and the read grant lets the receiving app open the
     * content URI.
     */
    public static void openApkFile(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static CacheHelper obtainCollectionItem(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        return new CacheHelper(19, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
    }

    /**
     * For type 23 this walks the query's type codes from index 1 upward. It binds the value at the
     * same index from the array matching the code: 1 from z, 2 from A, 3 a string from B and 4
     * bytes from C. Code 5 calls b with the index alone. Other codes, and every other type, bind
     * nothing.
     */
    @Override
    public void A(X1.c_2 program) {
        switch (this.type) {
            case 23:
                S1.e query = (S1.e) this.target;
                int i = 1;
                int length = query.y.length;
                while (i < length) {
                    switch (query.y[i]) {
                        case 1:
                            program.d(i, query.z[i]);
                            break;
                        case 2:
                            program.s(i, query.A[i]);
                            break;
                        case 3:
                            String value = query.B[i];
                            S6.g_2.b(value);
                            program.Q(value, i);
                            break;
                        case 4:
                            byte[] bytes = query.C[i];
                            S6.g_2.b(bytes);
                            program.O(i, bytes);
                            break;
                        case 5:
                            program.b(i);
                            break;
                    }
                    i = (i + 1);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Posts the event to the decoder dispatcher's handler and drops it when there is none; F, a, c
     * and q follow the same pattern.
     */
    @Override
    public void B(m_2 config) {
        I0_2 dispatcher = ((androidx.media3.decoder.ffmpeg.c_2) this.target).M;
        Handler handler = (Handler) dispatcher.w;
        if (handler != null) {
            handler.post(new C0.j_2(dispatcher, config, 2));
        }
    }

    /**
     * Fits the bitmap into a 16:9 frame of the same width, centred vertically. The frame height is
     * 9/16 of the width, rounded. For 1920x1440 the frame is 1080 high and top is -180, so 180
     * rows are cut at the top and at the bottom. For 1920x800 top is 140, which leaves empty
     * bands. A null input passes null on to e.
     */
    @Override
    public void C(Bitmap bitmap) {
        S3.b_2 shared = Q3.i_2.v;
        Bitmap bitmap2 = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            float widthF = width;
            int height = bitmap.getHeight();
            int targetHeight = (int) (9.0f * widthF / 16.0f + 0.5f);
            float top = (targetHeight - height) / 2.0f;
            RectF rectF = new RectF(0.0f, top, widthF, height + top);
            Bitmap.Config config = bitmap.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            bitmap2 = Bitmap.createBitmap(width, targetHeight, config);
            new Canvas(bitmap2).drawBitmap(bitmap, null, rectF, null);
        }
        ((Q3.i_2) this.target).e(bitmap2, 0);
    }

    /**
     * Null settings log a warning and return early without touching the controller. Otherwise two
     * controller tasks are passed as one list to h4.e.x0.
     */
    @Override
    public n_2 D(Object obj) {
        J5.b_2 settings = (J5.b_2) obj;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", (Throwable) null);
            return h4.e.s(null);
        }
        B5.n_2 controller = ((l_2) this.target).e_2;
        return h4.e.x0(Arrays.asList(new n_2[]{B5.n_2.a(controller), controller.m.t(null, controller.e_2.a)}));
    }

    /**
     * Reports the load error to the owner and returns o_2.z regardless of the error count.
     */
    @Override
    public f_2 E(Q0.l_2 loadable, long elapsedMs, long durationMs, IOException error, int errorCount) {
        ((D0.e) this.target).v.w(error);
        return o_2.z;
    }

    @Override
    public void F(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        I0_2 dispatcher = ((androidx.media3.decoder.ffmpeg.c_2) this.target).M;
        Handler handler = (Handler) dispatcher.w;
        if (handler != null) {
            handler.post(new C0.j_2(dispatcher, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs));
        }
    }

    /**
     * Checks only final, non-temp names, in the order JSON, ZIP, GZIP, and returns the first that
     * exists or null. A file still under writeFile's temp name is not found.
     */
    public File findCachedFile(String str) {
        File file = new File(cacheDir(), cacheFileName(str, CacheFileType.JSON, false));
        if (file.exists()) {
            return file;
        }
        File file2 = new File(cacheDir(), cacheFileName(str, CacheFileType.ZIP, false));
        if (file2.exists()) {
            return file2;
        }
        File file3 = new File(cacheDir(), cacheFileName(str, CacheFileType.GZIP, false));
        if (file3.exists()) {
            return file3;
        }
        return null;
    }

    /**
     * Needs target to be the deque from the type-26 constructor. Only the poll holds the lock, and
     * a new builder is made outside it when the pool is empty.
     */
    public W2.b_2 obtainBuilder() {
        W2.b_2 builder;
        synchronized ((ArrayDeque) this.target) {
            builder = (W2.b_2) ((ArrayDeque) this.target).poll();
        }
        if (builder == null) {
            return new W2.b_2();
        }
        return builder;
    }

    /**
     * Keeps at most 10 pooled builders and drops any extra. It locks the same deque as
     * obtainBuilder, so polls and offers never interleave.
     */
    public void recycleBuilder(W2.b_2 builder) {
        synchronized ((ArrayDeque) this.target) {
            if (((ArrayDeque) this.target).size() < 10) {
                ((ArrayDeque) this.target).offer(builder);
            }
        }
    }

    /**
     * Runs on every cache operation. A plain file occupying the name is deleted first so that
     * mkdirs can create the directory and any missing parents.
     */
    public File cacheDir() {
        T_2 holder = (T_2) this.target;
        File file = new File(((Context) holder.w_3).getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Only settings version 3 gets T5.f_2; any other version logs an error and uses x5.b_2. A
     * missing "settings_version" makes getInt throw JSONException to the caller.
     */
    public J5.b_2 parseSettings(JSONObject json) throws JSONException {
        J5.c_2 transform;
        int version = json.getInt("settings_version");
        if (version != 3) {
            StringBuilder sb = new StringBuilder("Could not determine SettingsJsonTransform for settings version ");
            sb.append(version);
            sb.append(". Using default settings values.");
            Log.e("FirebaseCrashlytics", sb.toString(), (Throwable) null);
            transform = new x5.b_2();
        } else {
            transform = new T5.f_2(9);
        }
        return transform.c((Y4.e) this.target, json);
    }

    /**
     * Sends the detach notice and clears the animation before removal. With no child at the index,
     * only removeViewAt runs.
     */
    public void removeChildAt(int index) {
        ViewGroup recyclerView = (RecyclerView) this.target;
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            ((RecyclerView) recyclerView).onChildDetachedFromWindow(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    /**
     * Hands the wrapped request to host.a while holding host.f, so submissions through this path
     * are serialised on that lock.
     */
    public void postRequest(H2.c_2 request) {
        N2.a_2 task = new N2.a_2(0, request);
        A2.a_2 host = (A2.a_2) this.target;
        synchronized (host.f) {
            ((A6.m_2) host.a).d(new v6.b_2(host, 0, task));
        }
    }

    /**
     * Copies the stream into the key's temp-named file in 1 KB chunks, replacing any earlier
     * content, and flushes at end of stream. Both streams are closed in finally blocks even when a
     * read or write fails, and the IOException then reaches the caller.
     */
    public File writeFile(String key, InputStream inputStream, CacheFileType fileType) throws IOException {
        String cacheFileName = cacheFileName(key, fileType, true);
        File file = new File(cacheDir(), cacheFileName);
        try {
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        fileOutputStream.flush();
                        return file;
                    }
                }
            } finally {
                fileOutputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    @Override
    public void a(boolean enabled) {
        I0_2 dispatcher = ((androidx.media3.decoder.ffmpeg.c_2) this.target).M;
        Handler handler = (Handler) dispatcher.w;
        if (handler != null) {
            handler.post(new k_2(dispatcher, enabled));
        }
    }

    /**
     * Any stored loader.C is thrown after loader.A.b() runs. Every throwable, checked or not,
     * leaves through sneakyThrow unchanged.
     */
    @Override
    public void b() {
        try {
            D0.h loader = (D0.h) this.target;
            loader.A.b();
            D0.a_2 error = loader.C;
            if (error != null) {
                throw error;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void c(long positionUs) {
        I0_2 dispatcher = ((androidx.media3.decoder.ffmpeg.c_2) this.target).M;
        Handler handler = (Handler) dispatcher.w;
        if (handler != null) {
            handler.post(new C0.j_2(dispatcher, positionUs));
        }
    }

    /**
     * Returns false when the navigation view carries no listener tag, leaving the item unhandled.
     */
    @Override
    public boolean d(l.k_2 menu, MenuItem menuItem) {
        T4.c_2 listener = (T4.c_2) ((NavigationView) this.target).getTag();
        if (listener == null) {
            return false;
        }
        listener.d(menuItem);
        return true;
    }

    @Override
    public void e() {
    }

    @Override
    public int f() {
        G_2 layoutManager = (G_2) this.target;
        return layoutManager.o - layoutManager.D();
    }

    /**
     * Groups migrations by start version into a TreeMap keyed by end version. For example, 1 to 2
     * and 1 to 3 share key 1 and stay ordered 2, 3. Adding the same start and end again replaces
     * the earlier migration after a warning.
     */
    public void addMigration(s6.a_2 migration) {
        S6.g_2.e(migration, "migration");
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.target;
        Integer startVersion = migration.a;
        Object obj = linkedHashMap.get(startVersion);
        if (obj == null) {
            obj = new TreeMap();
            linkedHashMap.put(startVersion, obj);
        }
        TreeMap treeMap = (TreeMap) obj;
        int endVersion = migration.b;
        if (treeMap.containsKey(Integer.valueOf(endVersion))) {
            Log.w("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(endVersion)) + " with " + migration);
        }
        treeMap.put(Integer.valueOf(endVersion), migration);
    }

    @Override
    public void h(String url, Map headers) {
        TvPlayerActivity activity = (TvPlayerActivity) this.target;
        activity.playStream(url, activity.streamApi, null, headers);
    }

    /**
     * Reads the shared flag under its lock. When the flag is false, the owner gets an IOException
     * wrapping ConcurrentModificationException instead of a().
     */
    @Override
    public void i(Q0.l_2 loadable, long elapsedMs, long durationMs) {
        D0.e owner = (D0.e) this.target;
        boolean ready;
        synchronized (R0.b_2.b) {
            ready = R0.b_2.c;
        }
        if (!ready) {
            owner.v.w(new IOException(new ConcurrentModificationException()));
            return;
        }
        owner.a();
    }

    @Override
    public void j(Q0.l_2 loadable, long elapsedMs, long durationMs, boolean released) {
    }

    @Override
    public void k(n_2 task) {
        O3.d_2.d((O3.d_2) ((A_2) this.target).f, "joinApplication", task);
    }

    @Override
    public void l() {
        ((androidx.media3.decoder.ffmpeg.c_2) this.target).j0 = true;
    }

    /**
     * Logs before posting, so the error is logged even when no handler is set.
     */
    @Override
    public void m(Exception error) {
        t0.m_2.o("DecoderAudioRenderer", "Audio sink error", error);
        I0_2 dispatcher = ((androidx.media3.decoder.ffmpeg.c_2) this.target).M;
        Handler handler = (Handler) dispatcher.w;
        if (handler != null) {
            handler.post(new C0.j_2(dispatcher, error, 4));
        }
    }

    /**
     * Subtracts b.top of the layout params and the top margin from the view's top; y does the
     * mirror addition for the bottom.
     */
    @Override
    public int n(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (H_2) view.getLayoutParams();
        return view.getTop() - ((H_2) view.getLayoutParams()).b.top - layoutParams.topMargin;
    }

    /**
     * Every type but 23 assumes target is a String, as the type-27 constructor stores it.
     */
    @Override
    public String o() {
        switch (this.type) {
            case 23:
                return ((S1.e) this.target).w;
            default:
                return (String) this.target;
        }
    }

    @Override
    public Object p() {
        E_2 holder = (E_2) this.target;
        return new U2.i_2((V3.i_2) holder.x, (S4.g_2) holder.y);
    }

    @Override
    public void q(m_2 config) {
        I0_2 dispatcher = ((androidx.media3.decoder.ffmpeg.c_2) this.target).M;
        Handler handler = (Handler) dispatcher.w;
        if (handler != null) {
            handler.post(new C0.j_2(dispatcher, config, 1));
        }
    }

    @Override
    public void r() {
        ((androidx.media3.decoder.ffmpeg.c_2) this.target).d0 = true;
    }

    @Override
    public void s() {
    }

    @Override
    public void submit(String name, String url, String username, String password) {
        // The last flag is true only when the username is non-empty.
        ChannelEntry entry = new ChannelEntry(name, url, username, password, !TextUtils.isEmpty(username));
        PlaylistsFragment fragment = (PlaylistsFragment) this.target;
        // The first entry starts a fresh list and builds the adapter. Later entries are added to
        // both the fragment's list and the presenter's items before notifying the new last row.
        if (fragment.presenter == null) {
            fragment.channels = new ArrayList<>();
            fragment.channels.add(entry);
            fragment.setupList();
            return;
        }
        fragment.channels.add(entry);
        PlaylistItemsAdapter presenter = fragment.presenter;
        presenter.items.add(entry);
        presenter.notifyItemInserted(presenter.items.size() - 1);
    }

    /**
     * The tag holds the last applied insets, which are kept only when the bar fits system windows.
     * Layout is requested only when the insets change. The incoming insets are always returned
     * unchanged.
     */
    @Override
    public p0 u(View view, p0 insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        WeakHashMap viewMap = N_2.a;
        p0 newInsets = appBarLayout.getFitsSystemWindows() ? insets : null;
        if (!Objects.equals(appBarLayout.getTag(), newInsets)) {
            appBarLayout.setTag(newInsets);
            // Drawing stays enabled only while the status bar foreground is set and the top inset is positive.
            appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && newInsets != null && newInsets.top > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public void v(l.k_2 menu) {
    }

    @Override
    public View w(int index) {
        return ((G_2) this.target).u(index);
    }

    @Override
    public int x() {
        return ((G_2) this.target).G();
    }

    @Override
    public int y(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (H_2) view.getLayoutParams();
        return view.getBottom() + ((H_2) view.getLayoutParams()).b.bottom + layoutParams.bottomMargin;
    }

    @Override
    public void z() {
    }

    public CacheHelper(int type, boolean unused) {
        this.type = type;
    }

    public CacheHelper(String query) {
        this.type = 27;
        S6.g_2.e(query, "query");
        this.target = query;
    }

    public CacheHelper(l_2 target, String str) {
        this.type = 2;
        this.target = target;
    }

    /**
     * Type 26 gets the builder-pool deque and 29 a q_2 built with 500. Every other type gets the
     * LinkedHashMap that addMigration expects.
     */
    public CacheHelper(int type) {
        this.type = type;
        switch (type) {
            case 26:
                this.target = new ArrayDeque<>();
                return;
            case 29:
                this.target = new q_2(500L);
                return;
            default:
                this.target = new LinkedHashMap<>();
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is and no value is
        // ever returned.
        throw (T) thrown;
    }
}
