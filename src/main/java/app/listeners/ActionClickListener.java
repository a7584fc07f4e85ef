/*
 * Handles a click by running one of six actions, chosen by kind at construction, and casts the
 * three stored objects to the types that action needs. The actions are: checking and submitting
 * the playlist dialog; pasting into or clearing a text field (two variants); opening a category's
 * channel list and switching MainActivity to it; moving the highlight to a tapped category card
 * and refiltering the events list; and opening a notification's details and marking it read. The
 * paste-or-clear choice reads the end-icon description that EndIconFocusListener and
 * SearchTextWatcher keep up to date. If the objects do not match the kind, the cast throws only
 * when the click happens.
 */
package app.listeners;

import app.ui.CategoryFragment;
import app.ui.CategoryRefreshCallback;
import app.ui.NetworkStreamFragment;
import app.ui.ChannelsFragment;
import app.ui.EventsTabFragment;
import app.ui.EventsCallback;

import app.resources.ColorIds;
import app.resources.ViewIds;

import app.util.NotificationRecord;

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
import adapters.PlaylistItemsAdapter;
import app.main.NotificationHolder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zenvero.live.MainActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Kind 0 is the playlist dialog, 1 and 2 are paste or clear, 3 opens a category, 4 selects a
     * category card, and any other value opens notification details.
     */
    public final int kind;
    /**
     * The objects are stored exactly as given, and their meaning depends on kind; each case below
     * names the type it casts each one to.
     */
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
                // Here owner holds the dialog's views, subject is the AlertDialog and extra is the
                // PlaylistSubmitCallback. The checks run in order: title, then url, then login.
                // The first empty field gets an error and the click returns, so the dialog stays
                // open.
                PlaylistDialogViews views = (PlaylistDialogViews) owner;
                String title = views.titleField.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    views.titleField.setError("Enter playlist title.");
                    return;
                }
                String urlValue = views.urlField.getText().toString();
                if (TextUtils.isEmpty(urlValue)) {
                    views.urlField.setError("Mast not be empty.");
                    return;
                }
                String usernameValue = views.usernameField.getText().toString();
                String passwordValue = views.passwordField.getText().toString();
                // The user and password fields are required only while loginLayout is visible;
                // otherwise their text, even if empty, is still passed on.
                if (views.loginLayout.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(usernameValue)) {
                        views.usernameField.setError("Mast not be empty.");
                        return;
                    }
                    if (TextUtils.isEmpty(passwordValue)) {
                        views.passwordField.setError("Mast not be empty.");
                        return;
                    }
                }
                ((PlaylistSubmitCallback) extra).submit(title, urlValue, usernameValue, passwordValue);
                ((AlertDialog) subject).dismiss();
            break;
            case 1:
                // The field has text exactly when the end icon's description is "Clear", and then
                // the field is cleared. Any other description, such as "Paste", replaces the
                // field's text with the clipboard contents read through the supplied context. The
                // comparison ignores case.
                TextInputEditText inputField = (TextInputEditText) subject;
                TextInputLayout inputLayout = (TextInputLayout) owner;
                Context clipboardContext = (Context) extra;
                if (inputLayout.getEndIconContentDescription().toString().equalsIgnoreCase("Clear")) {
                    inputField.setText("");
                } else {
                    inputField.setText(AppUtils.readClipboard(clipboardContext));
                }
                break;
            case 2:
                // This case does the same as case 1 but with different argument order: the
                // fragment, then the layout, then the field. The clipboard is read with the
                // fragment's context, and requireContext throws if the fragment is not attached.
                NetworkStreamFragment channelFragment = (NetworkStreamFragment) owner;
                TextInputLayout urlLayout = (TextInputLayout) subject;
                TextInputEditText text = (TextInputEditText) extra;
                if (urlLayout.getEndIconContentDescription().toString().equalsIgnoreCase("Clear")) {
                    text.setText("");
                } else {
                    Context fragmentContext = channelFragment.requireContext();
                    text.setText(AppUtils.readClipboard(fragmentContext));
                }
            break;
            case 3:
                ChannelAdapter channelAdapter = (ChannelAdapter) owner;
                Channel channel = (Channel) subject;
                // Only type "custom" gets the prefix from getCustomApiPrefix put in front of api.
                // For example, api "x" becomes prefix + "x"; every other type uses api unchanged.
                String url = channel.api;
                String type = channel.type;
                if (type.equals("custom")) {
                    url = AppUtils.getCustomApiPrefix(channelAdapter.context) + channel.api;
                }
                // The first click creates a ChannelsFragment with api and type as arguments and
                // adds it to channels_fragment_container. Later clicks reuse that same fragment
                // through loadChannels, so each adapter adds only one. The add is committed
                // asynchronously.
                if (channelAdapter.current == null) {
                    ChannelsFragment newListFragment = new ChannelsFragment();
                    Bundle args = new Bundle();
                    args.putString("api", url);
                    args.putString("type", type);
                    newListFragment.setArguments(args);

                    channelAdapter.current = newListFragment;

                    Context hostContext = channelAdapter.context;
                    // The cast requires the adapter's context to be a FragmentActivity.
                    FragmentActivity host = (FragmentActivity) hostContext;
                    FragmentManager fm = host.getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.add(ViewIds.channels_fragment_container, (ChannelsFragment) channelAdapter.current);
                    transaction.commit();
                } else {
                    ((ChannelsFragment) channelAdapter.current).loadChannels(url, type);
                }

                // Both branches leave channelAdapter.current set, so listFragment is never null below.
                CategoryRefreshCallback callback = (CategoryRefreshCallback) channelAdapter.callback;
                ChannelsFragment listFragment = (ChannelsFragment) channelAdapter.current;
                String channelTitle = (String) extra;

                // Writes the new state onto MainActivity: the list fragment goes in both the
                // channels and current slots, two flags are set, and the title goes in two fields.
                MainActivity activity = callback.fragment.navigator.activity;
                activity.channelsFragment = listFragment;
                activity.currentFragment = listFragment;
                activity.hasChannelList = true;
                activity.detailVisible = true;
                activity.currentTitle = channelTitle;
                activity.channelTitle = channelTitle;

                // Collapses the search action view, then swaps the visible containers and turns on
                // the up arrow in the toolbar.
                activity.searchItem.collapseActionView();

                ((TextView) activity.toolbarBinding.third).setText(channelTitle);
                activity.fragmentsBinding.categoriesContainer.setVisibility(View.GONE);
                activity.fragmentsBinding.channelsContainer.setVisibility(View.VISIBLE);
                activity.enableHomeAsUp();

                CategoryFragment categoryFragment = callback.fragment;
                ChannelAdapter categoryAdapter = categoryFragment.adapter;
                ArrayList<Category> categories = categoryFragment.allCategories;

                // Gives the category adapter a new list copied from allCategories and refreshes
                // it, so the adapter's list and allCategories stay separate objects.
                categoryAdapter.items = new ArrayList(categories);
                categoryAdapter.refresh();
                break;
            case 4:
                // Tapping the card that is already selected does nothing. Otherwise the old card's
                // stroke becomes transparent, the tapped card gets app_color, and the tapped
                // holder becomes current.
                ChannelAdapter adapter = (ChannelAdapter) owner;
                CategoryViewHolder selectedHolder = (CategoryViewHolder) adapter.current;
                CategoryViewHolder clickedHolder = (CategoryViewHolder) subject;
                if (clickedHolder != selectedHolder) {
                    selectedHolder.card.setStrokeColor(android.graphics.Color.TRANSPARENT);
                    clickedHolder.card.setStrokeColor(ContextCompat.getColor(adapter.context, ColorIds.app_color));
                    adapter.current = clickedHolder;

                    Category category = (Category) extra;
                    String name = category.name;
                    int total = category.total;
                    int liveCount = category.liveCount;
                    int todayCount = category.todayCount;
                    int otherCount = category.otherCount;

                    EventsTabFragment channelsView = ((EventsCallback) adapter.callback).fragment;
                    // When the category's total equals the size of allItems, the four counts come
                    // from the fragment's own lists. For example, a total of 120 with 120 items
                    // shows the sizes of allItems, liveItems, todayItems and otherItems. Otherwise
                    // the category's stored counts are used.
                    if (total == channelsView.allItems.size()) {
                        channelsView.updateCounts(channelsView.allItems.size(), channelsView.liveItems.size(), channelsView.todayItems.size(), channelsView.otherItems.size());
                    } else {
                        channelsView.updateCounts(total, liveCount, todayCount, otherCount);
                    }

                    List items = channelsView.filterByCategory(name);
                    // The empty layout follows the filtered result. The adapter receives the list
                    // even when it is empty, together with the banner settings from config.
                    if (items.isEmpty()) {
                        channelsView.emptyBinding.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        channelsView.emptyBinding.emptyLayout.setVisibility(View.GONE);
                    }
                    ChannelItemAdapter itemAdapter = channelsView.adapter;
                    AppConfig pageInfo = channelsView.config;
                    itemAdapter.updateData(pageInfo.bannerAd, pageInfo.bannerAdAction, items);
                }
                break;
            default:
                // The details dialog opens on every click. Only an unread record has its read mark
                // hidden, is flagged read, and starts a CoverLoader built from the presenter, 8
                // and the record on a new thread. Because the flag is set first, repeated clicks
                // do not start another thread.
                PlaylistItemsAdapter presenter = (PlaylistItemsAdapter) owner;
                NotificationRecord record = (NotificationRecord) subject;

                String recordName = record.title;
                Context presenterContext = presenter.context;
                DetailsDialog detailsDialog = new DetailsDialog(presenterContext);
                detailsDialog.title = recordName;
                detailsDialog.message = record.message;
                detailsDialog.imageUrl = record.image;

                detailsDialog.url = record.url;
                detailsDialog.show();
                if (!record.read) {
                    NotificationHolder holder = (NotificationHolder) extra;
                    holder.readMark.setVisibility(View.GONE);

                    record.read = true;
                    CoverLoader loader = new CoverLoader(presenter, 8, record);
                    new Thread(loader).start();
                }
        }
    }

}
