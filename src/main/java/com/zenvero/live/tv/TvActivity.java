/*
 * TV activity that hosts fragment panes inside a drawer layout and routes D-pad keys itself.
 * onCreate binds views by id and attaches ButtonClickListener indexes 0 to 5 to the top-bar
 * buttons. It then reads the AppDetail extra, parses its events and categories JSON, and shows the
 * events pane. Focus is either on navButtons, tracked by focusIndex and focusedButton, or inside
 * currentFragment, which receives keys through onKey. handleBack unwinds one level per call and
 * exits only on a second press on the events pane.
 */
package com.zenvero.live.tv;

import binding.ActivityTvBinding;
import binding.TvTopLayoutBinding;

import callbacks.ButtonClickListener;
import callbacks.CategorySelectionListener;
import callbacks.DrawerListener;
import callbacks.EditorActionListener;

import app.events.EventsFragment;
import app.events.TvBaseFragment;
import events.TvCategoriesFragment;
import app.events.TvChannelsFragment;
import app.events.TvFavoriteFragment;
import app.events.TvSportsFragment;

import app.listeners.SearchTextWatcher;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import core.AppStrings;
import app.resources.ViewIds;

import channels.AppDetail;

import viewmodels.CategoriesViewModel;
import viewmodels.EventsViewModel;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBindings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import com.zenvero.live.app.ProApplication;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import compat.CompatInit;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class TvActivity extends FragmentActivity {

    /**
     * Passed as the mode argument of the EditorActionListener attached to the search field.
     */
    public static final int defaultFlag = 0;

    /**
     * Index into navButtons of the highlighted button. The order is menu, events, sports,
     * categories, favorites, search, so 1 is the events button.
     */
    public int focusIndex=0;
    /**
     * True while left and right move across the top bar; false while keys go to currentFragment.
     */
    public boolean focusOnNav=true;
    public ArrayList<View> navButtons;
    /**
     * Button currently painted with the highlight background. updateFocus clears it before moving
     * the highlight.
     */
    public View focusedButton;

    public ProApplication app;
    /**
     * dispatchKeyEvent dereferences this without a null check. showEvents in onCreate sets it
     * before any key can arrive.
     */
    public TvBaseFragment currentFragment;

    public TvCategoriesFragment categoriesFragment;
    public TvSportsFragment sportsFragment;       // SportsFragment
    public TvFavoriteFragment favoritesFragment;  // FavoritesFragment
    public TvChannelsFragment searchFragment;     // ChannelsFragment
    public EventsFragment eventsFragment;

    /**
     * showCategories and showEvents each set their own flag and clear the others, except
     * searchShown, which only handleBack clears.
     */
    public boolean categoriesShown;
    public boolean sportsShown;
    public boolean favoritesShown;
    public boolean searchShown;
    public boolean eventsShown;

    public ActivityTvBinding layoutHolder;
    public TvTopLayoutBinding topBarViews;
    public AppDetail appDetail;
    /**
     * Parsed in onCreate from appDetail.tvEvents and tvCategories. They are null if parsing
     * failed, and the view models receive them as they are.
     */
    public JSONArray eventsJson;
    public JSONArray channelsJson;
    /**
     * Set by the first back press on the events pane and reset after 2000 ms. A second press in
     * that window finishes the activity.
     */
    public boolean exitPending ;
    public String appName;

    @Override
    public final void onBackPressed() {
        handleBack();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // With the drawer open, every key takes default dispatch, bypassing the top-bar and
        // fragment routing below.
        if (drawerOpen) return super.dispatchKeyEvent(event);

        int keyCode = event.getKeyCode();
        int action = event.getAction();

        // Movement keys act on key down, while back and select act on key up.
        if (action == KeyEvent.ACTION_DOWN) {
            if (focusOnNav) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Wraps around: with six buttons, right from index 5 goes to 0 and left from 0
                    // goes to 5.
                    focusIndex++;
                    if (focusIndex >= navButtons.size()) focusIndex = 0;
                    updateFocus();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    focusIndex--;
                    if (focusIndex < 0) focusIndex = navButtons.size() - 1;
                    updateFocus();
                    return true;
                } else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // The fragment sees the key; default dispatch runs only if it declines.
                    focusedButton.setBackgroundColor(Color.TRANSPARENT);
                    focusOnNav = false;
                    return dispatchToFragment(action, event, keyCode);
                }

            } else {
                if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
                    // Focus returns to the top bar only if the fragment is not mid-scroll and the
                    // bar is visible. The fragment still gets the key either way, and the event
                    // counts as consumed whatever the fragment returns.
                    if (!currentFragment.scrollFlag && ((LinearLayout) topBarViews.topBar).getVisibility() == View.VISIBLE) {
                        focusOnNav=true;
                        updateFocus();
                    }
                    dispatchToFragment(action,event,keyCode);
                    return true;
                }

                // Other key-down events inside a pane go to the fragment first, then to default
                // dispatch.
                return dispatchToFragment(action, event, keyCode);
            }
        } else if(action == KeyEvent.ACTION_UP){
            // Consuming back and escape on key up keeps that key up out of default dispatch, so
            // handleBack runs once per press.
            if (keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == KeyEvent.KEYCODE_BACK) {
                handleBack();
                return true;
            } else if (keyCode== KeyEvent.KEYCODE_ENTER || keyCode== KeyEvent.KEYCODE_DPAD_CENTER){
                if(focusOnNav){
                    // Enter or center on the top bar clicks the highlighted button, running its
                    // ButtonClickListener.
                    focusedButton.callOnClick();
                    return true;
                }
                else{
                    return dispatchToFragment(action, event, keyCode);
                }
            }
        }

        // Reached by top-bar key downs other than left, right and down, by other key ups, and by
        // any other action.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Offers the event's action and key code to currentFragment.onKey. If that returns false, the
     * event takes the activity's default dispatch.
     */
    public final boolean dispatchToFragment(int action, KeyEvent event, int keyCode) {
        if (currentFragment.onKey(action,keyCode)) return true;
        else return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        CompatInit.init();
        super.onCreate(savedInstanceState);
        app = (ProApplication) getApplication();

        // Inflated without a parent. The root is the DrawerLayout itself and becomes the content
        // view.
        View root = getLayoutInflater().inflate(LayoutIds.activity_tv, null, false);
        FragmentContainerView categoriesContainer =
                (FragmentContainerView) requireView(root, ViewIds.categories_fragment_container);
        FragmentContainerView channelsContainer =
                (FragmentContainerView) requireView(root, ViewIds.channels_fragment_container);
        DrawerLayout drawerLayout = (DrawerLayout) root;
        FragmentContainerView eventsContainer =
                (FragmentContainerView) requireView(root, ViewIds.events_fragment_container);
        FragmentContainerView favContainer =
                (FragmentContainerView) requireView(root, ViewIds.fav_fragment_container);
        NavigationView navigationView = (NavigationView) requireView(root, ViewIds.navigationView);
        FragmentContainerView sportsContainer =
                (FragmentContainerView) requireView(root, ViewIds.sports_fragment_container);
        View topBarRoot = requireView(root, ViewIds.top_binding);

        // Top-bar children are looked up under topBarRoot, not under root.
        MaterialButton catsButton = (MaterialButton) requireView(topBarRoot, ViewIds.cats_btn);
        MaterialButton eventsButton = (MaterialButton) requireView(topBarRoot, ViewIds.events_btn);
        MaterialButton favButton = (MaterialButton) requireView(topBarRoot, ViewIds.fav_btn);
        ImageButton menuButton = (ImageButton) requireView(topBarRoot, ViewIds.menu_btn);
        ImageButton searchButton = (ImageButton) requireView(topBarRoot, ViewIds.search_btn);
        ImageView searchImage = (ImageView) requireView(topBarRoot, ViewIds.search_img);
        EditText searchView = (EditText) requireView(topBarRoot, ViewIds.search_view);
        MaterialButton sportsButton = (MaterialButton) requireView(topBarRoot, ViewIds.sports_btn);
        // The title view must be present, but is not kept
        requireView(topBarRoot, ViewIds.title_txt);

        TvTopLayoutBinding topBarHolder = new TvTopLayoutBinding();
        topBarHolder.topBar = (LinearLayout) topBarRoot;
        topBarHolder.cats_btn = catsButton;
        topBarHolder.events_btn = eventsButton;
        topBarHolder.fav_btn = favButton;
        topBarHolder.menuButton = menuButton;
        topBarHolder.search_btn = searchButton;
        topBarHolder.search_img = searchImage;
        topBarHolder.search_view = searchView;
        topBarHolder.sports_btn = sportsButton;
        // drawerLayout is passed twice, once as the binding root and once as the drawer.
        layoutHolder = new ActivityTvBinding(drawerLayout, categoriesContainer, channelsContainer, drawerLayout,
                eventsContainer, favContainer, navigationView, sportsContainer, topBarHolder);

        setContentView(drawerLayout);
        topBarViews = (TvTopLayoutBinding) layoutHolder.topBarBinding;

        ((ImageButton) topBarViews.menuButton).setOnClickListener(new ButtonClickListener(this,0));
        ((MaterialButton) topBarViews.events_btn).setOnClickListener(new ButtonClickListener(this,1));
        ((MaterialButton) topBarViews.sports_btn).setOnClickListener(new ButtonClickListener(this,2));
        ((MaterialButton) topBarViews.cats_btn).setOnClickListener(new ButtonClickListener(this,3));
        ((MaterialButton) topBarViews.fav_btn).setOnClickListener(new ButtonClickListener(this,4));
        ((ImageButton) topBarViews.search_btn).setOnClickListener(new ButtonClickListener(this,5));


        // The toggle only listens to drawer events here. Locked closed, the drawer cannot be
        // swiped open, and handleBack locks it again after closing it.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                (DrawerLayout) layoutHolder.drawerLayout,
                AppStrings.open_drawer,
                AppStrings.close_drawer);

        ((DrawerLayout) layoutHolder.drawerLayout).addDrawerListener(toggle);
        ((DrawerLayout) layoutHolder.drawerLayout).addDrawerListener(new DrawerListener(this, 0));
        ((DrawerLayout) layoutHolder.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        appName=getString(AppStrings.app_name);

        Intent intent = getIntent();
        // Above TIRAMISU the typed getParcelableExtra reads the detail, otherwise the untyped one,
        // both with key "appDetail". appDetail is dereferenced throughout, so it must be present.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            appDetail = intent.getParcelableExtra("appDetail", AppDetail.class);
        } else {
            appDetail = intent.getParcelableExtra("appDetail");
        }

        // A parse failure leaves the affected array null. If only the channels fail,
        // eventsJson is kept. The view models then receive whatever was set.
        try {
            eventsJson = new JSONArray(appDetail.tvEvents);
            channelsJson = new JSONArray(appDetail.tvCategories);
        } catch (JSONException ignored) {
        }

        // showEvents uses neither navButtons nor focusedButton, so it can run before they exist.
        // It is what first sets currentFragment.
        showEvents();

        navButtons  = new ArrayList<>();
        // The highlight starts on the menu button, index 0, but is not painted until updateFocus
        // runs.
        focusedButton=(ImageButton) topBarViews.menuButton;
        // The add order defines the meaning of focusIndex values, including the 1 that handleBack
        // uses for events.
        navButtons.add((ImageButton) topBarViews.menuButton);
        navButtons.add((MaterialButton) topBarViews.events_btn);
        navButtons.add((MaterialButton) topBarViews.sports_btn);
        navButtons.add((MaterialButton) topBarViews.cats_btn);
        navButtons.add((MaterialButton) topBarViews.fav_btn);
        navButtons.add((ImageButton) topBarViews.search_btn);

        Menu drawerMenu = ((NavigationView) layoutHolder.navigationView).getMenu();
        MenuItem customOption = drawerMenu.findItem(ViewIds.custom);
        // The custom item is hidden unconditionally.
        customOption.setVisible(false);

        MenuItem whatsappOption = drawerMenu.findItem(ViewIds.whatsapp);
        // Hidden only when whatsappEnabled is no, in any letter case. Any other value leaves the
        // item shown.
        if (appDetail.whatsappEnabled.equalsIgnoreCase("no")) {
            whatsappOption.setVisible(false);
        }

        MenuItem cricScoreOption = drawerMenu.findItem(ViewIds.cric_score);
        // Each score item stays only when its URL starts with http, which also matches https.
        if (!appDetail.cricScoreUrl.startsWith("http")) {
            cricScoreOption.setVisible(false);
        }

        MenuItem footScoreOption = drawerMenu.findItem(ViewIds.foot_score);
        if (!appDetail.footScoreUrl.startsWith("http")) {
            footScoreOption.setVisible(false);
        }

        ((NavigationView) layoutHolder.navigationView).setNavigationItemSelectedListener(new CategorySelectionListener(this));
        ((EditText) topBarViews.search_view).addTextChangedListener(
                new SearchTextWatcher(1,this));

        ((EditText) topBarViews.search_view).setOnEditorActionListener(new EditorActionListener(defaultFlag, this));
    }

    /**
     * Throws at once, naming the missing id's resource. A layout without search_view therefore
     * fails in onCreate instead of failing later on first use.
     */
    private static View requireView(View parent, int id) {
        View child = ViewBindings.findChildViewById(parent, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(parent.getResources().getResourceName(id)));
        }
        return child;
    }

    /**
     * Read by dispatchKeyEvent and handleBack. handleBack clears it after closing the drawers.
     */
    public boolean drawerOpen=false;


    /**
     * Opens the URL with any app handling ACTION_VIEW. If none exists or the launch is denied, the
     * exception message is shown as a short toast.
     */
    public final void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }

        catch (ActivityNotFoundException | SecurityException e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks in fixed priority and acts on the first match: open drawer, search pane, visible
     * search field, a pane other than events, then exit confirmation on events.
     */
    public final void handleBack() {
        if (drawerOpen) {
            ((DrawerLayout) layoutHolder.drawerLayout).closeDrawers();
            ((DrawerLayout) layoutHolder.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerOpen = false;
        } else if (searchShown) {
            // true means the search pane closed an inner view itself and stays. false leaves
            // search for categories and clears app.categoryItems.
            boolean closedInSubView = searchFragment.hideSearch();

            if (!closedInSubView) {
                searchShown = false;
                showCategories();
                app.categoryItems = null;
            }

            return;
        }
        else if (((EditText) topBarViews.search_view).getVisibility() == View.VISIBLE) {
            ((EditText) topBarViews.search_view).setText("");
            ((ImageView) topBarViews.search_img).setVisibility(View.GONE);
            ((EditText) topBarViews.search_view).setVisibility(View.GONE);
            ((EditText) topBarViews.search_view).clearFocus();
            // The keyboard is dismissed with the field's window token after the field has been
            // emptied, hidden and unfocused.
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((EditText) topBarViews.search_view).getWindowToken(), 0);
        } else if (!eventsShown) {
            // From any other pane, back shows events and moves the highlight to index 1, the
            // events button.
            focusOnNav=true;
            showEvents();
            focusIndex=1;
            updateFocus();
        }
        else {
            // If already focused on events and back is pressed again
            if (exitPending) {
                finish(); // Exit the activity if pressed back twice
            } else {
                Toast.makeText(this, "Tap again to exit", Toast.LENGTH_SHORT).show();
                exitPending = true;
                new Handler(Looper.getMainLooper()).postDelayed(() -> exitPending = false, 2000); // Reset after 2 seconds
            }
        }
    }

    /**
     * Clears the old button's background, then paints tv_button_bg on navButtons at focusIndex.
     * Callers keep focusIndex between 0 and size minus 1.
     */
    public final void updateFocus(){
        focusedButton.setBackgroundColor(Color.TRANSPARENT);
        focusedButton=navButtons.get(focusIndex);
        focusedButton.setBackgroundResource(DrawableIds.tv_button_bg);
    }

    /**
     * On the first call, creates the fragment and fills the activity-scoped CategoriesViewModel
     * with channelsJson and a selection listener before adding it. Later calls only switch flags
     * and visibility.
     */
    public final void showCategories() {
        if (categoriesFragment == null) {
            CategoriesViewModel viewModel = new ViewModelProvider(this).get(CategoriesViewModel.class);

            viewModel.channels = channelsJson;
            viewModel.selectionListener = new CategorySelectionListener(this);
            categoriesFragment = new TvCategoriesFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();

            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(ViewIds.categories_fragment_container, categoriesFragment);
            // commit is asynchronous, so the fragment may not be attached yet when currentFragment
            // is set below.
            fragmentTransaction.commit();
        }

        categoriesShown=true;

        eventsShown=false;
        favoritesShown=false;
        sportsShown=false;

        currentFragment=categoriesFragment;

        ((FragmentContainerView) layoutHolder.eventsContainer).setVisibility(View.GONE);
        ((FragmentContainerView) layoutHolder.channelsContainer).setVisibility(View.GONE);
        ((FragmentContainerView) layoutHolder.sportsContainer).setVisibility(View.GONE);
        ((FragmentContainerView) layoutHolder.favContainer).setVisibility(View.GONE);
        ((FragmentContainerView) layoutHolder.categoriesContainer).setVisibility(View.VISIBLE);

        ((LinearLayout) topBarViews.topBar).setVisibility(View.VISIBLE);
    }

    /**
     * Same pattern as showCategories. On the first call the events view model gets eventsJson plus
     * the message, message URL, banner ad and banner action from appDetail. Later calls reuse the
     * fragment and only switch flags and visibility.
     */
    public final void showEvents() {
        if (eventsFragment==null){
            EventsViewModel viewModel = new ViewModelProvider(this).get(EventsViewModel.class);
            viewModel.events=eventsJson;
            viewModel.message=appDetail.tvMessage;
            viewModel.messageUrl=appDetail.tvMessageUrl;
            viewModel.bannerAd=appDetail.tvBannerAd;
            viewModel.bannerAdAction=appDetail.tvBannerAdAction;
            eventsFragment = new EventsFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(ViewIds.events_fragment_container, eventsFragment);
            fragmentTransaction.commit();
        }

        eventsShown=true;
        favoritesShown=false;
        sportsShown=false;
        categoriesShown=false;

        currentFragment=eventsFragment;

        ((FragmentContainerView) layoutHolder.eventsContainer).setVisibility(View.VISIBLE);
        ((FragmentContainerView) layoutHolder.categoriesContainer).setVisibility(View.GONE);
        ((FragmentContainerView) layoutHolder.channelsContainer).setVisibility(View.GONE);
        ((FragmentContainerView) layoutHolder.sportsContainer).setVisibility(View.GONE);
        ((FragmentContainerView) layoutHolder.favContainer).setVisibility(View.GONE);
        ((LinearLayout) topBarViews.topBar).setVisibility(View.VISIBLE);
    }
}
