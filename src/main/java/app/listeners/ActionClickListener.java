package app.listeners;

import app.ui.CategoryFragment;
import app.ui.CategoryRefreshCallback;
import app.ui.NetworkStreamFragment;
import app.ui.ChannelsFragment;
import app.ui.EventsTabFragment;
import app.ui.EventsCallback;

import app.resources.ColorIds;
import app.resources.ViewIds;

import app.util.CacheRecord;

import channels.Category;
import channels.Channel;

import bindings.PlaylistDialogViews;

import androidx.appcompat.app.AlertDialog;

import app.adapter.ChannelAdapter;

import utils.AppUtils;

import app.model.AppConfig;

import tasks.CoverLoader;

import androidx.core.content.ContextCompat;

import app.main.CategoryViewHolder;
import app.main.ChannelItemAdapter;
import adapters.ChannelListPresenter;
import app.main.ChannelRowHolder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.zenvero.live.MainActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handler whose action is chosen by kind; first, second and third are cast to different
 * types for each kind, so callers must pass them in the order that kind expects.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        Object owner = first;
        Object subject = second;
        Object extra = third;
        // kind selects the action; the types of the three objects depend on it
        switch (kind) {
            case 0:
                PlaylistDialogViews pv = (PlaylistDialogViews) owner;
                String title = ((TextInputEditText) pv.titleField).getText().toString();
                // Fields are checked in order and only the first empty one gets an error; nothing
                // is submitted and the dialog stays open.
                if (TextUtils.isEmpty(title)) {
                    ((TextInputEditText) pv.titleField).setError("Enter playlist title.");
                    return;
                }
                String firstValue = ((TextInputEditText) pv.firstField).getText().toString();
                if (TextUtils.isEmpty(firstValue)) {
                    ((TextInputEditText) pv.firstField).setError("Mast not be empty.");
                    return;
                }
                String secondValue = ((TextInputEditText) pv.secondField).getText().toString();
                String thirdValue = ((TextInputEditText) pv.thirdField).getText().toString();
                // The second and third fields are required only while extraLayout is visible;
                // otherwise their text, even if empty, is still passed on.
                if (((LinearLayout) pv.extraLayout).getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(secondValue)) {
                        ((TextInputEditText) pv.secondField).setError("Mast not be empty.");
                        return;
                    }
                    if (TextUtils.isEmpty(thirdValue)) {
                        ((TextInputEditText) pv.thirdField).setError("Mast not be empty.");
                        return;
                    }
                }
                ((PlaylistSubmitCallback) extra).submit(title, firstValue, secondValue, thirdValue);
                ((AlertDialog) subject).dismiss();
            break;
            case 1:
                TextInputEditText tx = (TextInputEditText) subject;
                TextInputLayout tl = (TextInputLayout) owner;
                Context clipboardContext = (Context) extra;
                // The end icon's content description decides the action: "Clear" (any case)
                // empties the field, anything else pastes the clipboard. EndIconFocusListener and
                // SearchTextWatcher kind 0 keep it set.
                if (tl.getEndIconContentDescription().toString().equalsIgnoreCase("Clear")) {
                    tx.setText("");
                } else {
                    tx.setText(AppUtils.readClipboard(clipboardContext));
                }
                break;
            case 2:
                NetworkStreamFragment chf = (NetworkStreamFragment) owner;
                TextInputLayout ml = (TextInputLayout) subject;
                TextInputEditText text = (TextInputEditText) extra;
                // Same rule as kind 1, but the clipboard is read through the fragment's context.
                if (ml.getEndIconContentDescription().toString().equalsIgnoreCase("Clear")) {
                    text.setText("");
                } else {
                    Context fragmentContext = chf.requireContext();
                    text.setText(AppUtils.readClipboard(fragmentContext));
                }
            break;
            case 3:
                ChannelAdapter ada = (ChannelAdapter) owner;
                Channel chn = (Channel) subject;
                String url = chn.api;
                String type = chn.type;
                // Only "custom" channels get the base URL put before api; other types use api as
                // it is. type must not be null.
                if (type.equals("custom")) {
                    url = AppUtils.getCustomApiPrefix((Context) ada.context) + chn.api;
                }
                // The list fragment is created and added only once; later clicks reuse it and just
                // reload it with the new url and type.
                if (ada.current == null) {
                    ChannelsFragment chls = new ChannelsFragment();
                    Bundle args = new Bundle();
                    args.putString("api", url);
                    args.putString("type", type);
                    chls.setArguments(args);

                    // Stored here so the next click takes the reload branch.
                    ada.current = chls;

                    Context hostContext = (Context) ada.context;
                    FragmentActivity host = (FragmentActivity) hostContext;
                    FragmentManager fm = host.getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.add(ViewIds.channels_fragment_container, (ChannelsFragment) ada.current);
                    transaction.commit();
                } else {
                    ((ChannelsFragment) ada.current).loadChannels(url, type);
                }

                // Both branches leave ada.current set, so listFragment is never null below.
                CategoryRefreshCallback callback = (CategoryRefreshCallback) ada.callback;
                ChannelsFragment listFragment = (ChannelsFragment) ada.current;
                String channelTitle = (String) extra;

                // Switches the activity from the categories view to the channel list and records
                // the list fragment and title.
                MainActivity act = callback.fragment.navigator.activity;
                act.channelsFragment = listFragment;
                act.currentFragment = listFragment;
                act.hasChannelList = true;
                act.detailVisible = true;
                act.currentTitle = channelTitle;
                act.channelTitle = channelTitle;

                act.searchItem.collapseActionView();

                ((TextView) act.toolbarBinding.y).setText(channelTitle);
                ((FragmentContainerView) act.fragmentsBinding.categoriesContainer).setVisibility(View.GONE);
                ((FragmentContainerView) act.fragmentsBinding.channelsContainer).setVisibility(View.VISIBLE);
                act.enableHomeAsUp();

                CategoryFragment categoryFragment = callback.fragment;
                ChannelAdapter categAdapter = categoryFragment.adapter;
                ArrayList<Category> arr = categoryFragment.allCategories;

                // The adapter gets a fresh copy of allCategories, so later changes to its list
                // leave allCategories as it was.
                categAdapter.items = new ArrayList(arr);
                categAdapter.refresh();
                break;
            case 4:
                ChannelAdapter adapter = (ChannelAdapter) owner;
                CategoryViewHolder vh1 = (CategoryViewHolder) adapter.current;
                CategoryViewHolder vh2 = (CategoryViewHolder) subject;
                // Clicking the already selected card does nothing. adapter.current must be
                // non-null, because its stroke is reset without a check.
                if (vh2 != vh1) {
                    vh1.card.setStrokeColor(android.graphics.Color.TRANSPARENT);
                    vh2.card.setStrokeColor(ContextCompat.getColor((Context) adapter.context, ColorIds.app_color));
                    adapter.current = vh2;

                    Category category = (Category) extra;
                    String name = category.name;
                    int total = category.total;
                    int liveCount = category.liveCount;
                    int todayCount = category.todayCount;
                    int otherCount = category.otherCount;

                    EventsTabFragment chview = ((EventsCallback) adapter.callback).fragment;
                    // When the category covers all items, the counts come from the view's own
                    // lists rather than from the category's fields.
                    if (total == chview.allItems.size()) {
                        chview.updateCounts(chview.allItems.size(), chview.liveItems.size(), chview.todayItems.size(), chview.otherItems.size());
                    } else {
                        chview.updateCounts(total, liveCount, todayCount, otherCount);
                    }

                    List items = chview.filterByCategory(name);
                    // The empty layout shows only when the filter returns nothing; the adapter is
                    // updated with the same page info either way.
                    if (items.isEmpty()) {
                        ((LinearLayout) chview.emptyBinding.emptyLayout).setVisibility(View.VISIBLE);
                    } else {
                        ((LinearLayout) chview.emptyBinding.emptyLayout).setVisibility(View.GONE);
                    }
                    ChannelItemAdapter itemAdapter = chview.adapter;
                    AppConfig pageInfo = chview.config;
                    itemAdapter.updateData(pageInfo.bannerAd, pageInfo.bannerAdAction, items);
                }
                break;
            default:
                ChannelListPresenter presenter = (ChannelListPresenter) owner;
                CacheRecord record = (CacheRecord) subject;

                String recordName = record.name;
                Context presenterContext = presenter.context;
                DetailsDialog dd = new DetailsDialog(presenterContext);
                dd.title = recordName;
                dd.message = record.authority;
                dd.imageUrl = record.query;

                dd.url = record.detail;
                dd.show();
                // The details dialog opens on every click, but the action view is hidden and a
                // loader is started only on the first one.
                if (!record.enabled) {
                    ChannelRowHolder holder = (ChannelRowHolder) extra;
                    holder.view.setVisibility(View.GONE);

                    // Set before the thread starts, so a second click while the loader runs does
                    // not start another.
                    record.enabled = true;
                    CoverLoader loader = new CoverLoader(presenter, 8, record);
                    new Thread(loader).start();
                }
        }
    }

}
