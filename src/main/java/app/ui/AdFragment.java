package app.ui;

import A0.K;

import M0.T_2;
import M0.V_2;

import app.binding.FragmentSportsBinding;
import app.resources.ActivityBridge;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.AppUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.H_2;
import androidx.media3.ui.PlayerView;

import com.zenvero.live.MainActivity;

import i5.X_2;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Full-screen player for url. Tapping the overlay view or the skip button closes it. The player
 * and the main-thread handler are released both in closeAd and in y().
 */
public class AdFragment extends Fragment {
    public FragmentSportsBinding binding;
    public K player;
    public String url, title;
    public ActivityBridge navigator;
    public Handler handler;
    public int maxRetries;

    public AdFragment() {
        // Bound to the main looper. closeAd and y drop every pending post on it with
        // removeCallbacksAndMessages(null).
        handler = new Handler(Looper.getMainLooper());
        maxRetries = 3;
    }
    
    @Override
    public final void G(@NonNull View view) {
        // A null or empty url closes the fragment at once, before any player is built.
        if (url == null || TextUtils.isEmpty(url)) {
            closeAd();
            return;
        }
        ((View) binding.view).setOnClickListener(clicked -> closeAd());
        ((AppCompatButton) binding.skipButton).setOnClickListener(clicked -> closeAd());
        // Only the part before the first "|" is kept and resolved first
        String[] split = url.split("\\|");
        // For "a|b", url becomes "a" and is handed to resolveUrl with A0.w_2(16, this). No player
        // is built on this pass.
        if (split.length > 1) {
            url = split[0];
            AppUtils.resolveUrl(J(), url, new A0.w_2(16, this));
            return;
        }
        
        Context context = K();
        
        A0.o_2 renderer = new A0.o_2(context);
        renderer.d = true;
        renderer.c = 1;
        Context builderContext = K();
        A0.t_2 playerBuilder = new A0.t_2(builderContext);
        playerBuilder.b(renderer);
        
        player = playerBuilder.a();
        ((PlayerView) binding.playerView).setPlayer(player);
        ((PlayerView) binding.playerView).setControllerAutoShow(false);
        
        Context dataSourceContext = K();
        X3.n_2 dataSourceFactory = new X3.n_2(dataSourceContext, 24);
        
        t0.o_2 mediaSourceFactory = new t0.o_2();
        mediaSourceFactory.x = new w0.q_2();
        Context cacheContext = K();
        
        // H_2.b is static, so the cache under getCacheDir()/media is built only on the first call
        // in the process. Later instances reuse it rather than opening the same directory again.
        x0.s_2 cache = H_2.b;
        F0.g_2 sessionManager = null;
        if (cache == null) {
            File cacheDirectory = cacheContext.getCacheDir();
            File newCacheDirectory = new File(cacheDirectory, "media");
            
            x0.p_2 cacheEvictor = new x0.p_2();
            
            Context applicationContext = cacheContext.getApplicationContext();
            v0.a_2 provider =
                new v0.a_2(
                            applicationContext,
                    /* databaseName= */ "exoplayer_internal.db",
                            null,
                            1);
            
            H_2.b =
                new x0.s_2(
                            newCacheDirectory, cacheEvictor, provider);
        }
        cache = H_2.b;
        mediaSourceFactory.w = cache;
        mediaSourceFactory.y = dataSourceFactory;
        mediaSourceFactory.v = 2;
        
        Uri uri = Uri.parse(url);
        U0.r_2 allocatorFactory = new U0.r_2(4);
        B5.v_2 drmConfigurationBuilder = new B5.v_2();
        List list = Collections.EMPTY_LIST;
        X_2 immutableList = X_2.z;
        E0.t_2 extractorsFactory = new E0.t_2();
        q0.v_2 mediaItemDrmConfiguration = q0.v_2.a;
        
        // The check requires that a c value on the builder comes with a b value.
        t0.m_2.i((Uri) drmConfigurationBuilder.c == null || (UUID) drmConfigurationBuilder.b != null);
        
        q0.u_2 drmConfiguration = null;
        if (uri != null) {
            drmConfiguration =
                new q0.u_2(
                            uri,
                            null,
                            (UUID) drmConfigurationBuilder.b != null ? new q0.s_2(drmConfigurationBuilder) : null,
                            list,
                            immutableList,
                            -9223372036854775807L);
        }
        
        q0.r_2 clippingProperties = new q0.r_2(allocatorFactory);
        q0.t_2 liveProperties = new q0.t_2(extractorsFactory);
        q0.A_2 mediaMetadata = q0.A_2.B;
        q0.x_2 mediaItem =
            new q0.x_2(
                    /* mediaId= */ "",
                            clippingProperties,
                            drmConfiguration,
                            liveProperties,
                            mediaMetadata,
                            mediaItemDrmConfiguration);
        
        U0.k_2 defaultAllocator =
            new U0.k_2();
        
        T_2 contextHolder = new T_2(0, defaultAllocator);
        
        Object lock = new Object();

        
        x5.b_2 errorHandler = new x5.b_2();
        
        // This is the q0.s_2 built above, which is null unless drmConfigurationBuilder.b was set.
        // When it is null, the shared F0.o_2.b is used.
        q0.s_2 localDrmConfiguration = mediaItem.b.c;
        
        F0.o_2 drmSessionManager;
        if (localDrmConfiguration == null) {
            drmSessionManager = F0.o_2.b;
        } else {
            synchronized (lock) {
                if (!localDrmConfiguration.equals(null)) {
                    sessionManager = android.support.v4.media.session.y_2.q(localDrmConfiguration);
                }
                // getClass() throws NullPointerException if no session manager was produced,
                // instead of passing null on.
                sessionManager.getClass();
                drmSessionManager = sessionManager;
            }
        }
        
        V_2 mediaSource =
            new V_2(
                    mediaItem,
                            mediaSourceFactory,
                            contextHolder,
                            drmSessionManager,
                            errorHandler,
                (int) 1048576,
                            false);

        K currentPlayer = player;
        currentPlayer.p0();
        List singletonList = Collections.singletonList(mediaSource);
        currentPlayer.p0();
        currentPlayer.e0(singletonList);
        player.g0(true);
        player.Z();
        player.s();
        K listenerTarget = player;
        PlayerListener playerListener = new PlayerListener(0, this);
        // The listener is added only after the media list is set and g0(true), Z() and s() have
        // been called.
        listenerTarget.H.a(playerListener);
    }
    
    /**
     * A second call is harmless: the player and navigator steps check for null. The fragment is
     * then handed to a transaction on J().m() and committed with e(false).
     */
    public final void closeAd() {

        if (player != null) {
            player.a0();
            player = null;
        }
        
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        
        if (navigator != null) {
            MainActivity activity = navigator.activity;
            // overlayFragment is cleared before showStartupDialog runs.
            activity.overlayFragment = null;
            activity.showStartupDialog();
        }
        FragmentManager fragmentManager = J().m();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.h(this);
        transaction.e(false);
    }
    
    @NonNull
    @Override
    public final View x(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(LayoutIds.fragment_ad, null, false);
        int id = ViewIds.imageView;

        // id always holds the last id looked up, so the exception names the first required view
        // that is missing.
        ImageView imageView = (ImageView) t7.l_2.n(view, id);

        if (imageView != null) {
            id = ViewIds.playerView;

            PlayerView playerView = (PlayerView) t7.l_2.n(view, id);

            if (playerView != null) {
                id = ViewIds.skipButton;

                AppCompatButton appCompatButton = (AppCompatButton) t7.l_2.n(view, id);

                if (appCompatButton != null) {
                    // The layout root must be a FrameLayout, or this cast throws
                    // ClassCastException.
                    FrameLayout frameLayout = (FrameLayout) view;
                    id = ViewIds.view;

                    View safeChildView = t7.l_2.n(view, id);

                    if (safeChildView != null) {
                        binding =
                                new FragmentSportsBinding(
                                        frameLayout, imageView, playerView, appCompatButton, safeChildView);
                    
                    
                        return frameLayout;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final void y() {
        // This does the same release as closeAd but without navigating or removing the fragment.
        if (player != null) {
            player.a0();
            player = null;
        }
        
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.Z = true;
    }

    /**
     * This constructor leaves handler null and maxRetries 0. The null checks in closeAd and y
     * cover the missing handler.
     */
    public AdFragment(int i) {}
}
