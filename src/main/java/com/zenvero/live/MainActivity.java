/*
 * Builds and runs the main screen. main() inflates the layout by hand, reads the AppDetail carried
 * by the launching intent and runs a series of integrity checks. It then adds the categories,
 * sports and events fragments, and either overlays a promo AdFragment or shows the startup dialog.
 * After that, tab switches go through selectTab and the show* methods, which toggle container
 * visibility and a set of shared boolean flags. onBackPressed and applySearchQuery read those same
 * flags to decide which screen is on top. The list currently on screen is published to the shared
 * ProApplication through app.categoryItems.
 */
package com.zenvero.live;

import containers.FragmentsBinding;

import app.events.ThreeViewBinding;
import app.ui.AdFragment;
import app.ui.CategoryFragment;
import app.ui.NetworkStreamFragment;
import app.ui.ChannelListFragment;
import app.ui.ChannelsFragment;
import app.ui.EventsTabFragment;
import app.ui.FavoritesFragment;
import app.ui.NotificationsFragment;
import app.ui.OrientationFragment;
import app.ui.PlaylistsFragment;

import core.AppStrings;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.MenuIds;
import core.Navigator;
import core.NavigationClickListener;
import core.ActionExpandListener;
import core.MenuItemClickListener;
import core.RawIds;
import app.resources.ViewIds;

import compat.IntentExtras;

import dialogs.PromoDialog;

import channels.AppDetail;
import channels.ChannelEntry;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import binding.ActivityMainBinding;

import com.zenvero.live.app.ProApplication;
import com.zenvero.live.view.ToggleView;
import com.zenvero.live.view.ToggleViewGroup;
import com.google.android.material.navigation.NavigationView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import compat.CompatInit;
import androidx.viewbinding.ViewBindings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.PermissionResultCallback;

import callbacks.ContextHolder;
import utils.AppUtils;
import viewmodels.CategoryInfo;
import viewmodels.PageInfo;
import integrity.LicenseCheck;
import integrity.HashUtil;
import app.home.MainTabListener;
import listeners.NavigationListener;

public class MainActivity extends AppCompatActivity{
    public static final int DEFAULT_TAB = 0;

    /**
     * Filled in main() from PackageInfo, and main() throws unless it ends up equal to 6.
     */
    public int versionCode;
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires. The grant result goes to a PermissionResultCallback
     * built with code 6.
     */
    public final ActivityResultLauncher<String> notificationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),new PermissionResultCallback(6));


    /**
     * Set in main(); it is the first slot of toolbarBinding and holds the eight fragment
     * containers.
     */
    public FragmentsBinding fragmentsBinding;
    public ActivityMainBinding mainBinding;
    /**
     * Slot second is the Toolbar and slot third is the title TextView; both are cast at each use.
     */
    public ThreeViewBinding toolbarBinding;

    /**
     * currentTitle is the active tab's title, restored when the playlists or network-stream
     * screens close. previousTitle is captured when favorites opens and restored when
     * notifications closes.
     */
    public String currentTitle,previousTitle;
    public String appName;
    /**
     * Both arrays are parsed from AppDetail strings in main() and stay null if parsing fails; they
     * are then handed to the view models unchanged.
     */
    public JSONArray eventsArray;
    public JSONArray categoriesArray;
    /**
     * The flags are not mutually exclusive. showSports leaves eventsSelected untouched, so sports
     * opened from events has both flags true, and back then returns to tab 0. Opened from
     * categories, eventsSelected is false and back returns to tab 1.
     */
    public boolean eventsSelected = true,sportsSelected,favoritesSelected,notificationsSelected;
    public String channelTitle;
    /**
     * True while a category's channel list is shown in place of the categories grid.
     */
    public boolean detailVisible = false;
    public boolean initialized = false;
    public AppDetail appDetail;
    /**
     * hasChannelList makes showCategories reopen the channel list instead of the grid. exitPending
     * marks the two-second window in which a second back press exits.
     */
    public boolean hasChannelList = false,exitPending;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Stays -1 until search is used. applySearchQuery sets it to 0 for a null or empty query and 2
     * otherwise, and onBackPressed drops any non -1 value to 0. The show* methods clear their
     * fragment's filter when it is 0.
     */
    public int searchState = -1;
    public ProApplication app;
    public MenuItem refreshItem,notificationsItem,searchItem;
    /**
     * currentFragment is the tab fragment underneath; visibleFragment is the favorites screen
     * while it is open and is set to null when it or notifications closes.
     */
    public OrientationFragment currentFragment,visibleFragment;
    /**
     * Promo shown over the whole content. While it is non-null, back presses only try to remove
     * it.
     */
    public AdFragment overlayFragment;
    public EventsTabFragment eventsFragment;
    public CategoryFragment categoriesFragment;
    public ChannelListFragment sportsFragment;
    public ChannelsFragment channelsFragment;
    public FavoritesFragment favoritesFragment;
    public NetworkStreamFragment networkStreamFragment;
    public NotificationsFragment notificationsFragment;
    public PlaylistsFragment playlistsFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so it precedes any fragment restoration that super may
        // trigger.
        CompatInit.init();
        super.onCreate(savedInstanceState);
        // A restored instance is not rebuilt. It relaunches SplashActivity and finishes, so main()
        // only runs on a fresh launch.
        if(savedInstanceState!=null){
            startActivity(new Intent(MainActivity.this,SplashActivity.class));
            finish();
        }else {
            main();
        }
    }

    /**
     * Wires the toolbar menu. MenuItemClickListener codes 0 and 1 tell refresh and notifications
     * apart. notificationsItem stays null until this runs, which is why the show* methods
     * null-check it.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_buttons, menu);
        refreshItem=menu.findItem(ViewIds.refresh);
        refreshItem.setOnMenuItemClickListener(new MenuItemClickListener(this,0));
        notificationsItem=menu.findItem(ViewIds.notifications);
        notificationsItem.setOnMenuItemClickListener(new MenuItemClickListener(this,1));
        searchItem = menu.findItem(ViewIds.search);
        searchItem.setOnActionExpandListener(new ActionExpandListener(this));
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The inner AutoComplete text field is fetched by the appcompat id so its hint and text
        // colors can be restyled.
        SearchView.SearchAutoComplete searchEditText =
                searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, ColorIds.gray_77));
        searchEditText.setTextColor(Color.WHITE);
        searchView.setQueryHint("Search..");
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onResume(){
        // The license check repeats on every resume, ahead of super.onResume.
        LicenseCheck.check(this);
        super.onResume();
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW. If none does, the exception message is
     * shown as a toast instead of crashing.
     */
    public final void openUrl(String url){
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }catch(ActivityNotFoundException e){
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Caller must make sure playlistsFragment is non-null. Nulling the field afterwards matters
     * because onBackPressed and applySearchQuery treat a non-null field as "playlists on top".
     */
    public final void removePlaylistsFragment(){
        fragmentsBinding.playlistsContainer.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(playlistsFragment);
        transaction.commit();
        playlistsFragment = null;
    }

    /**
     * Same contract as removePlaylistsFragment, for the network-stream screen.
     */
    public final void removeNetworkStreamFragment(){
        fragmentsBinding.nsContainer.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(networkStreamFragment);
        transaction.commit();
        networkStreamFragment = null;
    }

    /**
     * WebActivity receives the page through the "title" and "url" extras.
     */
    public final void openWebPage( String title, String url ){
        Intent intent = new Intent( this, WebActivity.class );
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        startActivity(intent);
    }

    /**
     * Shows the up arrow. NavigationClickListener code 1 is the back-style handler, while
     * syncDrawerToggle installs code 0.
     */
    public final void enableHomeAsUp() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((Toolbar) toolbarBinding.second).setNavigationOnClickListener( new NavigationClickListener( this, 1 ) );
    }

    /**
     * Restores the hamburger. syncState redraws the indicator to match the drawer's current open
     * or closed state.
     */
    public final void syncDrawerToggle() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        if (!drawerToggle.isDrawerIndicatorEnabled()) {
            drawerToggle.setDrawerIndicatorEnabled(true);
        }
        this.drawerToggle.syncState();
        ((Toolbar) toolbarBinding.second).setNavigationOnClickListener( new NavigationClickListener( this, 0 ) );
    }

    /**
     * Shown only when showStartupDialog equals "yes", ignoring case. Back can dismiss it but an
     * outside touch cannot. The transparent window background leaves only the dialog layout's own
     * drawing visible.
     */
    public final void showStartupDialog(){
        if(appDetail.showStartupDialog.equalsIgnoreCase("yes")){
            Dialog startupDialog = new PromoDialog(this,appDetail.startupMessage);
            startupDialog.setCancelable(true);
            startupDialog.setCanceledOnTouchOutside(false);
            startupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            startupDialog.show();
        }
    }

    /**
     * On the first call this creates the ChannelListFragment with the "api" argument. The commit
     * is asynchronous, so allChannels is read at whatever value it holds right now, and it may not
     * be loaded yet.
     */
    public final void showSports(){
        if (sportsFragment == null) {
            ChannelListFragment sportsFragment = new ChannelListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("api",appDetail.api);
            sportsFragment.setArguments(bundle);
            this.sportsFragment=sportsFragment;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(ViewIds.sports_fragment_container, sportsFragment);
            transaction.commit();
        }
        favoritesSelected = false;
        visibleFragment = null;
        app.favorites = null;
        sportsSelected = true;
        detailVisible = false;
        favoritesSelected = notificationsSelected = false;
        currentFragment = visibleFragment = null;
        // Sports becomes the base tab. eventsSelected is deliberately left as it was, so back can
        // tell where sports was opened from.
        currentFragment = this.sportsFragment;
        app.categoryItems = this.sportsFragment.allChannels;
        if(notificationsItem!=null)notificationsItem.setVisible(true);
        fragmentsBinding.notificationsContainer.setVisibility(View.GONE);
        fragmentsBinding.favoritesContainer.setVisibility(View.GONE);
        fragmentsBinding.channelsContainer.setVisibility(View.GONE);
        fragmentsBinding.eventsContainer.setVisibility(View.GONE);
        fragmentsBinding.categoriesContainer.setVisibility(View.GONE);
        fragmentsBinding.sportsContainer.setVisibility(View.VISIBLE);
        syncDrawerToggle();
        // After a search was cleared, an empty filter restores the full sports list.
        if(searchState== 0)sportsFragment.filterChannels("");
    }

    /**
     * Categories and a Navigator are handed over through an activity-scoped ViewModel, so the
     * CategoryFragment reads them from CategoryInfo instead of from arguments.
     */
    public final void showCategories() {
        if (categoriesFragment == null) {
            CategoryInfo categoryInfo = new ViewModelProvider(this).get(CategoryInfo.class);
            categoryInfo.categories = categoriesArray;
            categoryInfo.navigator = new Navigator(this);
            categoriesFragment = new CategoryFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(ViewIds.categories_fragment_container, categoriesFragment);
            transaction.commit();
        }
        favoritesSelected = false;
        visibleFragment = null;
        app.favorites = null;
        eventsSelected = sportsSelected = favoritesSelected = notificationsSelected = false;
        currentFragment = visibleFragment = null;
        if(notificationsItem!=null)notificationsItem.setVisible(true);
        fragmentsBinding.notificationsContainer.setVisibility(View.GONE);
        fragmentsBinding.favoritesContainer.setVisibility(View.GONE);
        fragmentsBinding.eventsContainer.setVisibility(View.GONE);
        fragmentsBinding.sportsContainer.setVisibility(View.GONE);
        // Reopens the channel list of the last chosen category. Example: after viewing a
        // category's channels, switching to events sets detailVisible false while hasChannelList
        // stays true, so returning here shows that list again with channelTitle. Reselecting the
        // tab while the detail is up takes the else branch and collapses back to the grid. This
        // branch needs channelsFragment to be non-null.
        if(hasChannelList&&!detailVisible){
            enableHomeAsUp();
            currentFragment = channelsFragment;
            detailVisible = true;
            ((TextView) toolbarBinding.third).setText(channelTitle);
            fragmentsBinding.categoriesContainer.setVisibility(View.GONE);
            fragmentsBinding.channelsContainer.setVisibility(View.VISIBLE);
            app.categoryItems = channelsFragment.channels;
        }else{
            currentFragment=categoriesFragment;
            detailVisible = hasChannelList = false;
            app.categoryItems = null;
            fragmentsBinding.categoriesContainer.setVisibility(View.VISIBLE);
            fragmentsBinding.channelsContainer.setVisibility(View.GONE);
            syncDrawerToggle();
        }
        if(searchState== 0)categoriesFragment.filterCategories("");
    }

    /**
     * Events data, the message and the banner ad fields reach EventsTabFragment through the
     * activity-scoped PageInfo ViewModel, which is filled before the fragment is added.
     */
    public final void showEvents() {
        if (eventsFragment == null) {
            PageInfo pageInfo = new ViewModelProvider(this).get(PageInfo.class);
            pageInfo.events=eventsArray;
            pageInfo.message=appDetail.message;
            pageInfo.messageUrl=appDetail.messageUrl;
            pageInfo.bannerAd=appDetail.bannerAd;
            pageInfo.bannerAdAction=appDetail.bannerAdAction;
            eventsFragment=new EventsTabFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(ViewIds.events_fragment_container, eventsFragment);
            transaction.commit();
        }
        favoritesSelected = false;
        visibleFragment = null;
        app.favorites = null;
        eventsSelected = true;
        // Events becomes the only selected tab, and every other container is hidden below.
        sportsSelected = detailVisible = favoritesSelected = notificationsSelected = false;
        currentFragment = visibleFragment = null;
        currentFragment = eventsFragment;
        app.categoryItems = null;
        if(notificationsItem!=null)notificationsItem.setVisible(true);
        fragmentsBinding.notificationsContainer.setVisibility(View.GONE);
        fragmentsBinding.eventsContainer.setVisibility(View.VISIBLE);
        fragmentsBinding.favoritesContainer.setVisibility(View.GONE);
        fragmentsBinding.sportsContainer.setVisibility(View.GONE);
        fragmentsBinding.categoriesContainer.setVisibility(View.GONE);
        fragmentsBinding.channelsContainer.setVisibility(View.GONE);
        syncDrawerToggle();
    }

    /**
     * Index 0 is events with the app name as title, 1 is categories and 2 is sports. Any other
     * index opens favorites, which keeps the current tab's flags, so back can return to that tab.
     */
    public final void selectTab(int selectedIndex) {
        switch (selectedIndex) {
            case 0:
                ((TextView) toolbarBinding.third).setText(currentTitle=getString(AppStrings.app_name));
                showEvents();
                break;
            case 1:
                ((TextView) toolbarBinding.third).setText(currentTitle="Categories");
                showCategories();
                break;
            case 2:
                ((TextView) toolbarBinding.third).setText(currentTitle="Sports");
                showSports();
                break;
            default:
                // Reselecting favorites while it is open does nothing.
                if(!favoritesSelected) {
                    if (favoritesFragment == null) {
                        favoritesFragment = new FavoritesFragment();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(ViewIds.fav_fragment_container, favoritesFragment);
                        transaction.commit();
                    } else {
                        favoritesFragment.loadChannels();
                        favoritesFragment.channels = null;
                        favoritesFragment.query = "";
                        favoritesFragment.binding.swipeRefresh.setRefreshing(true);
                        favoritesFragment.binding.notAvailable.setVisibility(View.GONE);
                        favoritesFragment.binding.recyclerView.scrollToPosition(0);
                        favoritesFragment.binding.recyclerView.setVisibility(View.GONE);
                    }
                    // Favorites replaces the playlists and network-stream screens rather than
                    // stacking under them.
                    if(networkStreamFragment!=null)removeNetworkStreamFragment();
                    if(playlistsFragment!=null)removePlaylistsFragment();
                    favoritesSelected = true;
                    notificationsSelected = false;
                    visibleFragment = favoritesFragment;
                    app.categoryItems = favoritesFragment.channels;
                    if(notificationsItem!=null)notificationsItem.setVisible(true);
                    fragmentsBinding.notificationsContainer.setVisibility(View.GONE);
                    fragmentsBinding.favoritesContainer.setVisibility(View.VISIBLE);
                    // The title is saved before it is overwritten, so notifications can later
                    // restore it.
                    previousTitle=((TextView) toolbarBinding.third).getText().toString();
                    ((TextView) toolbarBinding.third).setText(currentTitle="Favorites");
                    enableHomeAsUp();
                    if(searchState== 0)favoritesFragment.filterChannels("");
                }
        }
    }

    @Override
    public final void onBackPressed(){
        // Leaving any screen ends an active search as "cleared" without forgetting that search was
        // used.
        if(searchState!=-1)searchState = 0;
        // The checks run from the topmost layer down: promo, network stream, playlists,
        // notifications, favorites, category detail, sports, categories and finally exit.
        // Reordering them would make back skip a layer.
        if(overlayFragment!=null){
            // Back is swallowed while backLockSeconds is above 0. Once it is removed, the startup
            // dialog that was deferred behind the promo is shown.
            if(overlayFragment.backLockSeconds<=0){
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(overlayFragment);
                transaction.commit();
                overlayFragment = null;
                showStartupDialog();
            }
        }else if(networkStreamFragment!=null){
            removeNetworkStreamFragment();
            if(!detailVisible)syncDrawerToggle();
            ((TextView) toolbarBinding.third).setText(currentTitle);
            // Reselecting the bottom tab's toggle view re-applies the tab that was active before
            // the screen opened.
            ToggleView toggleView = mainBinding.bottomNavigation.selectedView;
            if(toggleView!=null)toggleView.select();
        }else if(playlistsFragment!=null){
            // Playlists has two levels. Back first leaves a playlist's channel list and restores
            // the playlist overview controls, and only a second back removes the fragment.
            if(playlistsFragment.binding.channelsContainer.getVisibility() == View.VISIBLE){
                ((TextView) toolbarBinding.third).setText("Playlists/IPTV");
                playlistsFragment.binding.addButton.setVisibility(View.VISIBLE);
                playlistsFragment.binding.root.findViewById(ViewIds.add_playlist_label).setVisibility(View.VISIBLE);
                playlistsFragment.binding.swipeRefresh.setVisibility(View.VISIBLE);
                playlistsFragment.binding.channelsContainer.setVisibility(View.GONE);
            }else{
                removePlaylistsFragment();
                if(!detailVisible)syncDrawerToggle();
                ((TextView) toolbarBinding.third).setText(currentTitle);
                ToggleView toggleView = mainBinding.bottomNavigation.selectedView;
                if(toggleView!=null)toggleView.select();
            }
        }else if(notificationsSelected){
            notificationsSelected = false;
            visibleFragment = null;
            notificationsItem.setVisible(true);
            fragmentsBinding.notificationsContainer.setVisibility(View.GONE);
            mainBinding.bottomNavigation.setVisibility(View.VISIBLE);
            ((TextView) toolbarBinding.third).setText(previousTitle);
            if(!detailVisible)syncDrawerToggle();
        }else if(favoritesSelected){
            favoritesSelected = false;
            visibleFragment = null;
            app.favorites = null;
            if(sportsSelected) {
                mainBinding.bottomNavigation.setSelectedIndex(2);
            }else if(eventsSelected){
                mainBinding.bottomNavigation.setSelectedIndex(0);
            }else{
                mainBinding.bottomNavigation.setSelectedIndex(1);
            }
        }else if(detailVisible) {
            syncDrawerToggle();
            detailVisible = hasChannelList = false;
            channelsFragment = null;
            selectTab(1);
            mainBinding.bottomNavigation.setSelectedIndex(1);
        }else if(sportsSelected){
            if(eventsSelected){
                mainBinding.bottomNavigation.setSelectedIndex(0);
            }else{
                mainBinding.bottomNavigation.setSelectedIndex(1);
            }
        }else if(!eventsSelected){
            mainBinding.bottomNavigation.setSelectedIndex(0);
        }else{
            // Double-tap exit. The first press shows a toast and arms exitPending, and the delayed
            // runnable disarms it 2000 ms later. A second press inside that window lets super
            // finish the activity.
            if(exitPending){
                super.onBackPressed();
            }else{
                Toast.makeText(this,"Tap again to exit",Toast.LENGTH_SHORT).show();
                exitPending = true;
                new Handler(Looper.getMainLooper()).postDelayed(()->{
                    exitPending=false;
                },2000);
            }
        }
    }

    /**
     * Routes the query to the topmost screen, in the same priority order as onBackPressed. A null
     * query only resets searchState and filters nothing.
     */
    public static void applySearchQuery(MainActivity activity, String newText) {
        if (newText == null) {
            activity.searchState = 0;
            return;
        }
        activity.searchState = !newText.isEmpty() ? 2 : 0;
        PlaylistsFragment playlists = activity.playlistsFragment;
        if (playlists != null) {
            // While a playlist's channel list is open, the query filters that list instead of the
            // playlist overview.
            if (playlists.binding.channelsContainer.getVisibility() == View.VISIBLE) {
                playlists.channelFragment.filterChannels(newText);
                return;
            }
            // Nothing is filtered until the playlist channels have loaded.
            if (playlists.channels == null) return;
            if (TextUtils.isEmpty(newText)) {
                playlists.presenter.items = new ArrayList<>(playlists.channels);
                playlists.presenter.notifyDataSetChanged();
            } else {
                // Case-insensitive substring match that skips entries without a name; for example
                // "sport" matches "Sky Sports 1". presenter.items is given a new list each time,
                // so playlists.channels itself is never modified.
                ArrayList<ChannelEntry> filtered = new ArrayList<>();
                for (ChannelEntry entry : playlists.channels) {
                    if (entry.name != null &&
                            entry.name.toLowerCase().contains(newText.toLowerCase())) {
                        filtered.add(entry);
                    }
                }
                playlists.presenter.items = new ArrayList<>(filtered);
                playlists.presenter.notifyDataSetChanged();
            }
        } else if (activity.notificationsSelected) {
            activity.notificationsFragment.filterNotifications(newText);
        } else if (activity.favoritesSelected) {
            activity.favoritesFragment.filterChannels(newText);
        } else if (activity.detailVisible) {
            activity.channelsFragment.filterChannels(newText);
        } else if (activity.eventsSelected && !activity.sportsSelected && activity.eventsFragment != null && activity.eventsFragment.binding != null) {
            activity.eventsFragment.searchQuery = newText;
            activity.eventsFragment.showEvents();
        } else {
            // Fallback: both the sports and categories fragments are filtered. It relies on
            // sportsFragment having been created in main().
            activity.sportsFragment.filterChannels(newText);
            if (activity.categoriesFragment != null) {
                activity.categoriesFragment.filterCategories(newText);
            }
        }
    }

    /**
     * The exception message names the missing view by its resource entry name, which is resolved
     * through the parent's Resources.
     */
    private static NullPointerException missingView(View parent, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }

    /**
     * Must run once, from onCreate, before any tab method. The tab methods, the search routing and
     * the back handling all read the bindings, app and appDetail that are assigned here.
     */
    void main() {
        // bind the layout views
        View root = getLayoutInflater().inflate(LayoutIds.activity_main, null, false);
        // Views are looked up one by one, and each required view that is absent throws at once.
        // The root itself must be a DrawerLayout, and the fragment containers sit under
        // toolbar_binding and then content.
        ToggleViewGroup bottomNavigation = (ToggleViewGroup) ViewBindings.findChildViewById(root, ViewIds.bottom_navigation);
        if (bottomNavigation == null) throw missingView(root, ViewIds.bottom_navigation);
        DrawerLayout drawerLayout = (DrawerLayout) root;
        NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(root, ViewIds.navigationView);
        if (navigationView == null) throw missingView(root, ViewIds.navigationView);
        View toolbarView = ViewBindings.findChildViewById(root, ViewIds.toolbar_binding);
        if (toolbarView == null) throw missingView(root, ViewIds.toolbar_binding);
        View contentView = ViewBindings.findChildViewById(toolbarView, ViewIds.content);
        if (contentView == null) throw missingView(toolbarView, ViewIds.content);
        FragmentContainerView categoriesContainer = (FragmentContainerView) ViewBindings.findChildViewById(contentView, ViewIds.categories_fragment_container);
        if (categoriesContainer == null) throw missingView(contentView, ViewIds.categories_fragment_container);
        FragmentContainerView channelsContainer = (FragmentContainerView) ViewBindings.findChildViewById(contentView, ViewIds.channels_fragment_container);
        if (channelsContainer == null) throw missingView(contentView, ViewIds.channels_fragment_container);
        FragmentContainerView eventsContainer = (FragmentContainerView) ViewBindings.findChildViewById(contentView, ViewIds.events_fragment_container);
        if (eventsContainer == null) throw missingView(contentView, ViewIds.events_fragment_container);
        FragmentContainerView favoritesContainer = (FragmentContainerView) ViewBindings.findChildViewById(contentView, ViewIds.fav_fragment_container);
        if (favoritesContainer == null) throw missingView(contentView, ViewIds.fav_fragment_container);
        FragmentContainerView notificationsContainer = (FragmentContainerView) ViewBindings.findChildViewById(contentView, ViewIds.noti_fragment_container);
        if (notificationsContainer == null) throw missingView(contentView, ViewIds.noti_fragment_container);
        FragmentContainerView nsContainer = (FragmentContainerView) ViewBindings.findChildViewById(contentView, ViewIds.ns_fragment_container);
        if (nsContainer == null) throw missingView(contentView, ViewIds.ns_fragment_container);
        FragmentContainerView playlistsContainer = (FragmentContainerView) ViewBindings.findChildViewById(contentView, ViewIds.playlists_fragment_container);
        if (playlistsContainer == null) throw missingView(contentView, ViewIds.playlists_fragment_container);
        FragmentContainerView sportsContainer = (FragmentContainerView) ViewBindings.findChildViewById(contentView, ViewIds.sports_fragment_container);
        if (sportsContainer == null) throw missingView(contentView, ViewIds.sports_fragment_container);
        FragmentsBinding containers = new FragmentsBinding(categoriesContainer, channelsContainer, eventsContainer,
                favoritesContainer, notificationsContainer, nsContainer, playlistsContainer, sportsContainer);
        // These two layouts are only checked for presence; nothing keeps a reference to them.
        if (ViewBindings.findChildViewById(toolbarView, ViewIds.main_toolbar_layout) == null) throw missingView(toolbarView, ViewIds.main_toolbar_layout);
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(toolbarView, ViewIds.toolbar);
        if (toolbar == null) throw missingView(toolbarView, ViewIds.toolbar);
        TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(toolbarView, ViewIds.toolbar_title);
        if (toolbarTitle == null) throw missingView(toolbarView, ViewIds.toolbar_title);
        if (ViewBindings.findChildViewById(toolbarView, ViewIds.toolbar_title_layout) == null) throw missingView(toolbarView, ViewIds.toolbar_title_layout);
        // The same DrawerLayout fills both the root slot and the drawer slot. The toolbar, title
        // and containers are grouped into the ThreeViewBinding that becomes toolbarLayout.
        mainBinding = new ActivityMainBinding(drawerLayout, bottomNavigation, drawerLayout, navigationView,
                new ThreeViewBinding(containers, toolbar, toolbarTitle, 3));
        setContentView(drawerLayout);
        fragmentsBinding = (FragmentsBinding) ((ThreeViewBinding) mainBinding.toolbarLayout).first;
        toolbarBinding = (ThreeViewBinding) mainBinding.toolbarLayout;
        app = (ProApplication) getApplication();
        // On Android 13 and later, notifications permission is requested only when it is not
        // granted and no rationale is due.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            if(ContextCompat.checkSelfPermission(this,android.Manifest.permission.POST_NOTIFICATIONS)!= PackageManager.PERMISSION_GRANTED&&!ActivityCompat.shouldShowRequestPermissionRationale(this,android.Manifest.permission.POST_NOTIFICATIONS)){
                notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
            }
        }
        appName = getString(AppStrings.app_name);
        Intent intent = getIntent();
        // Above API 33 the typed getParcelableExtra variant is reached through IntentExtras. Every
        // later step dereferences appDetail, so the launching intent must carry it.
        if (Build.VERSION.SDK_INT>33) {
            appDetail = (AppDetail) IntentExtras.getAppDetail(intent);
        } else {
            appDetail = (AppDetail) intent.getParcelableExtra("appDetail");
        }
        // A parse failure in events leaves both arrays null; a failure in categories leaves only
        // categoriesArray null.
        try {
            eventsArray = new JSONArray(appDetail.events);
            categoriesArray = new JSONArray(appDetail.categories);
        } catch (JSONException ignored) {}
        // setup toolbar & drawer
        setSupportActionBar( (Toolbar) toolbarBinding.second );
        drawerToggle = new ActionBarDrawerToggle(this, (DrawerLayout) mainBinding.drawerLayout, (Toolbar) toolbarBinding.second, AppStrings.open_drawer, AppStrings.close_drawer);
        ((DrawerLayout) mainBinding.drawerLayout).addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((Toolbar) toolbarBinding.second).setTitleTextColor(Color.WHITE);
        ((TextView) toolbarBinding.third).setSelected(true);
        // The drawer arrow's paint is forced to white and redrawn only if it differs.
        final Paint paint = drawerToggle.getDrawerArrowDrawable().getPaint();
        if (Color.WHITE != paint.getColor()) {
            paint.setColor(Color.WHITE);
            drawerToggle.getDrawerArrowDrawable().invalidateSelf();
        }
        // setup content

        currentTitle = getString(AppStrings.app_name);
        ((ToggleViewGroup) mainBinding.bottomNavigation).setOnItemSelectedListener(new MainTabListener((Object) this));
        Menu navMenu = ((NavigationView) mainBinding.navigationView).getMenu();

        //handle whatsapp
        MenuItem whatsappItem = navMenu.findItem(ViewIds.whatsapp);
        // WhatsApp is hidden only for "no". The score items are hidden unless their URL starts
        // with "http".
        if(appDetail.whatsappEnabled.equalsIgnoreCase("no")) whatsappItem.setVisible( false );
        //handle cric-score menu
        MenuItem cricMenuItem = navMenu.findItem(ViewIds.cric_score);
        if(!appDetail.cricScoreUrl.startsWith("http")) cricMenuItem.setVisible( false );
        //handle foot-score menu
        MenuItem footMenuItem = navMenu.findItem(ViewIds.foot_score);
        if(!appDetail.footScoreUrl.startsWith("http")) footMenuItem.setVisible( false );
        //handle custom menu
        String customMenuUrl=null;
        MenuItem customMenuItem = navMenu.findItem(ViewIds.custom);
        // Any value other than "no" is parsed as JSON with "title", "url" and an optional
        // "image_url". If parsing fails, the item keeps its layout visibility and customMenuUrl
        // stays null, and that value is what NavigationListener receives.
        if(!appDetail.customMenu.equalsIgnoreCase("no")){
            try{
                JSONObject customMenuJson = new JSONObject(appDetail.customMenu);
                String customMenuTitle = customMenuJson.getString("title");
                customMenuUrl = customMenuJson.getString("url");
                String customMenuIconUrl = customMenuJson.optString("image_url",null);
                customMenuItem.setVisible( true );
                customMenuItem.setTitle( customMenuTitle );
                if(customMenuIconUrl!=null){
                    AppUtils.loadImage( MainActivity.this, customMenuIconUrl, new ContextHolder(16,customMenuItem));
                }
            }catch(JSONException ignored){}
        }else{
            customMenuItem.setVisible( false );
        }
        ((NavigationView) mainBinding.navigationView).setNavigationItemSelectedListener(new NavigationListener(this,19,customMenuUrl));
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            // From API 29 the long version code is read and narrowed to int.
            if (Build.VERSION.SDK_INT >= 29) {
                versionCode = (int) pi.getLongVersionCode();
            } else {
                versionCode = pi.versionCode;
            }
            String versionName = "Version: " + pi.versionName;
            ((TextView)((NavigationView) mainBinding.navigationView).getHeaderView(0).findViewById(ViewIds.app_version_txt)).setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Below API 24 the minimum SDK cannot be read, so it is taken as 21.
        int targetSdk = this.getApplicationInfo().targetSdkVersion;
        int minSdk = Build.VERSION.SDK_INT >= 24 ? this.getApplicationInfo().minSdkVersion : 21;
        LicenseCheck licenseCheck = new LicenseCheck();
        licenseCheck.context = this;
        // Both checks throw a RuntimeException with an empty message. The version code must be
        // exactly 6, targetSdk at least 35 and minSdk exactly 21.
        if(versionCode>6||versionCode<6) throw new RuntimeException("");
        if(targetSdk<35||minSdk>21||minSdk<21) throw new RuntimeException("");
        // Counts dots in the files directory path, stopping after the third. For example,
        // "/data/user/0/com.zenvero.live/files" has two dots and passes, while any third dot calls
        // AppUtils.fail.
        int dotCount = 0;
        String path = this.getFilesDir().getAbsolutePath();
        for(int i = 0;i<path.length();i++){
            if(path.charAt(i)=='.') dotCount++;
            if(dotCount>2) break;
        }
        if(dotCount>2) AppUtils.fail();
        // Each of the four raw resources must parse as a JSON object. Lines are joined without
        // separators, which JSON tolerates. Both the stream and the reader are closed in finally.
        int[] rawIds = {RawIds.live,RawIds.loading,RawIds.error,RawIds.update};
        for(int idx = 0;idx<rawIds.length;idx++){
            InputStream inputStream = licenseCheck.context.getResources().openRawResource(rawIds[idx]);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            try {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                try {
                    inputStream.close();
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String rawJson = stringBuilder.toString();
            try {
                new JSONObject(rawJson);
            }catch(JSONException e) {
                AppUtils.fail();
            }
        }
        try {
            // RawIds must declare exactly four fields. The id just after the fourth field's value
            // must not resolve: getResourceName throwing NotFoundException is the passing path,
            // and a returned name fails.
            Field[] dFields = RawIds.class.getDeclaredFields();
            if(dFields.length>4||dFields.length<4)AppUtils.fail();
            int id = dFields[3].getInt(RawIds.class);
            try{
                String resName = getResources().getResourceName(id+1);
                if(resName!=null)AppUtils.fail();
            }catch(Resources.NotFoundException ignored){}
        }catch(IllegalAccessException e){
            AppUtils.fail();
        }
        try{
            // Some requested permission must equal the string returned by HashUtil.hash. A missing
            // permission list, or a package-lookup failure, also fails.
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            boolean exists = false;
            if(packageInfo.requestedPermissions != null){
                String requiredPermission = HashUtil.hash("");
                for (String permission : packageInfo.requestedPermissions)
                    if(permission.equals(requiredPermission)) {
                        exists = true;
                        break;
                    }
            }
            if(!exists) AppUtils.fail();
        }catch(PackageManager.NameNotFoundException er){
            AppUtils.fail();
        }
        // Both static flags must be true after this check; otherwise AppUtils.fail is called.
        LicenseCheck.check(this);
        if (!(LicenseCheck.verified & LicenseCheck.trusted)) AppUtils.fail();
        // The three tabs are built in this order so that events, shown last, ends up as the
        // visible and current tab. showSports sets sportsSelected true, and showEvents then clears
        // it.
        initialized=true;
        showCategories();
        showSports();
        showEvents();
        if(!initialized)AppUtils.fail();
        String offerUrl = appDetail.promoUrl;
        // Only a trimmed URL starting with "http" gets the promo. It is added over
        // android.R.id.content with a fade, is recorded on the back stack, and back is locked for
        // 3 seconds. Without a promo, the startup dialog appears at once.
        if(offerUrl!=null && offerUrl.trim().startsWith("http")){
             String offerTitle = appDetail.promoTitle;
             Navigator offerNavigator = new Navigator(this);
             AdFragment offerFragment = new AdFragment(0);
             offerFragment.handler = new Handler(Looper.getMainLooper());
             offerFragment.backLockSeconds = 3;
             offerFragment.url=offerUrl;
             offerFragment.title=offerTitle;
             offerFragment.navigator=offerNavigator;
             overlayFragment=offerFragment;
             FragmentManager fragmentManager = getSupportFragmentManager();
             FragmentTransaction transaction = fragmentManager.beginTransaction();
             transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);
             transaction.add(android.R.id.content, overlayFragment);
             transaction.addToBackStack(null);
             transaction.commit();
        }else{
            showStartupDialog();
        }
        // The application-wide Navigator is assigned only after every screen has been set up.
        app.navigator = new Navigator(this);
    }
}
