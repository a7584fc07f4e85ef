/*
 * Handles a tap on a category card. It moves the red highlight to that card and works out the
 * stream source. It then either creates the channels fragment or points the existing one at the
 * new source. Last, it records that fragment on the host activity, hides the top bar and the
 * detail and main containers, and shows the channels container.
 */
package app.playlist;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import app.events.TvChannelsFragment;

import viewmodels.PlaylistParams;

import app.resources.ViewIds;

import utils.AppUtils;

import channels.Channel;

import com.zenvero.live.tv.TvActivity;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;
    public final CategoryViewHolder holder;
    public final Channel category;
    public final String categoryName;

    public CategoryClickListener(CategoryAdapter adapter, CategoryViewHolder holder, int position, Channel category, String categoryName) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.category = category;
        this.categoryName = categoryName;
    }

    @Override
    public void onClick(View v) {
        // Clicking the card that is already selected and painted skips restyling but still
        // reloads its channels.
        if (adapter.selectedPosition != position || adapter.selectedHolder == null) {
            adapter.clearSelection();
            holder.card.setStrokeColor(Color.RED);
            holder.card.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
            adapter.selectedHolder = holder;
            adapter.selectedPosition = position;
        }
        String streamApi = category.api;
        String streamType = category.type;
        // The type must not be null, because equals is called on it. For "custom" categories the
        // API is the AppUtils custom prefix followed by category.api; other types use category.api
        // as it is.
        if (streamType.equals("custom")) {
            streamApi = AppUtils.getCustomApiPrefix(adapter.context) + category.api;
        }
        // On the first click, the title, source and type go into the adapter's shared load request
        // before the new fragment is added. After that, setChannelSource carries them instead.
        if (adapter.channelsFragment == null) {
            PlaylistParams params = adapter.loadRequest;
            params.title = categoryName;
            params.source = streamApi;
            params.category = streamType;
            adapter.channelsFragment = new TvChannelsFragment();
            // The adapter's context must be a FragmentActivity, or this cast throws.
            FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity) adapter.context).getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(ViewIds.channels_fragment_container, adapter.channelsFragment);
            transaction.commit();
        } else {
            adapter.channelsFragment.setChannelSource(categoryName, streamApi, streamType);
        }
        TvChannelsFragment next = adapter.channelsFragment;
        // The adapter's callback and its activity must be set before any click.
        TvActivity host = adapter.callback.activity;

        // From here on, the host treats the channels fragment as both its search fragment and its
        // current fragment.
        host.searchShown = true;
        host.searchFragment = next;
        host.currentFragment = next;

        host.app.getClass();
        // Only the channels container stays visible
        ((LinearLayout) host.topBarViews.topBar).setVisibility(View.GONE);
        ((FragmentContainerView) host.layoutHolder.detailContainer).setVisibility(View.GONE);
        ((FragmentContainerView) host.layoutHolder.mainContainer).setVisibility(View.GONE);
        ((FragmentContainerView) host.layoutHolder.channelsContainer).setVisibility(View.VISIBLE);

    }
}
