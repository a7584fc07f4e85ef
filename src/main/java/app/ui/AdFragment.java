package app.ui;

import androidx.media3.common.MediaItem;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;

import app.binding.FragmentAdBinding;
import core.Navigator;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import utils.AppUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.ui.PlayerView;

import com.zenvero.live.MainActivity;

import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Full-screen player for url. Tapping the overlay view or the skip button closes it. The player
 * and the main-thread handler are released both in closeAd and in onDestroy().
 */
public class AdFragment extends Fragment {
    public FragmentAdBinding binding;
    public ExoPlayer player;
    /** The promo cache under getCacheDir()/media, built once per process. */
    public static SimpleCache mediaCache;
    public String url, title;
    public Navigator navigator;
    public Handler handler;
    public int backLockSeconds;

    public AdFragment() {
        // Bound to the main looper. closeAd and onDestroy drop every pending post on it with
        // removeCallbacksAndMessages(null).
        handler = new Handler(Looper.getMainLooper());
        backLockSeconds = 3;
    }
    
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A null or empty url closes the fragment at once, before any player is built.
        if (url == null || TextUtils.isEmpty(url)) {
            closeAd();
            return;
        }
        ((View) binding.view).setOnClickListener(clicked -> closeAd());
        ((AppCompatButton) binding.skipButton).setOnClickListener(clicked -> closeAd());
        // Only the part before the first "|" is kept and resolved first
        String[] split = url.split("\\|");
        // For "a|b", url becomes "a" and is handed to resolveUrl with AdUrlCallback(16, this). No player
        // is built on this pass.
        if (split.length > 1) {
            url = split[0];
            AppUtils.resolveUrl(requireActivity(), url, new AdUrlCallback(16, this));
            return;
        }
        
        Context context = requireContext();
        
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        renderersFactory.setEnableDecoderFallback(true);
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
        Context builderContext = requireContext();
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(builderContext);
        playerBuilder.setRenderersFactory(renderersFactory);
        
        player = playerBuilder.build();
        ((PlayerView) binding.playerView).setPlayer(player);
        ((PlayerView) binding.playerView).setControllerAutoShow(false);
        
        Context dataSourceContext = requireContext();
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(dataSourceContext);
        
        CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory();
        cacheDataSourceFactory.setCacheReadDataSourceFactory(new FileDataSource.Factory());
        Context cacheContext = requireContext();
        
        // mediaCache is static, so the cache under getCacheDir()/media is built only on the first call
        // in the process. Later instances reuse it rather than opening the same directory again.
        SimpleCache cache = mediaCache;
        DrmSessionManager sessionManager = null;
        if (cache == null) {
            File cacheDirectory = cacheContext.getCacheDir();
            File newCacheDirectory = new File(cacheDirectory, "media");
            
            NoOpCacheEvictor cacheEvictor = new NoOpCacheEvictor();
            
            Context applicationContext = cacheContext.getApplicationContext();
            StandaloneDatabaseProvider provider =
                new StandaloneDatabaseProvider(
                            applicationContext);
            
            mediaCache =
                new SimpleCache(
                            newCacheDirectory, cacheEvictor, provider);
        }
        cache = mediaCache;
        cacheDataSourceFactory.setCache(cache);
        cacheDataSourceFactory.setUpstreamDataSourceFactory(dataSourceFactory);
        cacheDataSourceFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        
        Uri uri = Uri.parse(url);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        
        DefaultExtractorsFactory extractorsFactory =
            new DefaultExtractorsFactory();
        
        ProgressiveMediaExtractor.Factory extractorFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
        
        Object lock = new Object();

        
        DefaultLoadErrorHandlingPolicy errorHandler = new DefaultLoadErrorHandlingPolicy();
        
        // This is the item's DRM configuration, which is null for a plain URI.
        // When it is null, the shared DrmSessionManager.DRM_UNSUPPORTED is used.
        MediaItem.DrmConfiguration localDrmConfiguration = mediaItem.localConfiguration.drmConfiguration;
        
        DrmSessionManager drmSessionManager;
        if (localDrmConfiguration == null) {
            drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
        } else {
            synchronized (lock) {
                if (!localDrmConfiguration.equals(null)) {
                    sessionManager = new DefaultDrmSessionManagerProvider().get(mediaItem);
                }
                // getClass() throws NullPointerException if no session manager was produced,
                // instead of passing null on.
                sessionManager.getClass();
                drmSessionManager = sessionManager;
            }
        }
        
        ProgressiveMediaSource mediaSource =
            new ProgressiveMediaSource.Factory(
                            cacheDataSourceFactory,
                            extractorFactory,
                            item -> drmSessionManager,
                            errorHandler,
                ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(
                            mediaItem);

        ExoPlayer currentPlayer = player;
        List singletonList = Collections.singletonList(mediaSource);
        currentPlayer.setMediaSources(singletonList);
        player.setPlayWhenReady(true);
        player.prepare();
        player.play();
        ExoPlayer listenerTarget = player;
        PlayerListener playerListener = new PlayerListener(0, this);
        // The listener is added only after the media list is set and setPlayWhenReady(true), prepare() and play() have
        // been called.
        listenerTarget.addListener(playerListener);
    }
    
    /**
     * A second call is harmless: the player and navigator steps check for null. The fragment is
     * then removed in a transaction of the activity's fragment manager and committed.
     */
    public final void closeAd() {

        if (player != null) {
            player.release();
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
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(this);
        transaction.commit();
    }
    
    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_ad, null, false);
        int id = ViewIds.imageView;

        // id always holds the last id looked up, so the exception names the first required view
        // that is missing.
        ImageView imageView = ViewBindings.findChildViewById(view, id);

        if (imageView != null) {
            id = ViewIds.playerView;

            PlayerView playerView = ViewBindings.findChildViewById(view, id);

            if (playerView != null) {
                id = ViewIds.skipButton;

                AppCompatButton appCompatButton = ViewBindings.findChildViewById(view, id);

                if (appCompatButton != null) {
                    // The layout root must be a FrameLayout, or this cast throws
                    // ClassCastException.
                    FrameLayout frameLayout = (FrameLayout) view;
                    id = ViewIds.view;

                    View overlayView = ViewBindings.findChildViewById(view, id);

                    if (overlayView != null) {
                        binding =
                                new FragmentAdBinding(
                                        frameLayout, imageView, playerView, appCompatButton, overlayView);
                    
                    
                        return frameLayout;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final void onDestroy() {
        // This does the same release as closeAd but without navigating or removing the fragment.
        if (player != null) {
            player.release();
            player = null;
        }
        
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * This constructor leaves handler null and backLockSeconds 0. The null checks in closeAd and onDestroy
     * cover the missing handler.
     */
    public AdFragment(int i) {}
}
