/*
 * Shows matches as rows of three kinds: banner rows, full event rows with two teams, and compact
 * rows with a single title. The banner source is either plain text holding http(s) addresses or
 * Base64 text that setSource decodes. When that source counts as web content, setEvents inserts
 * one synthetic Match whose category is "adpro*" to stand for the banner. Binding an event row
 * starts a countdown or end timer and records it, and updateData cancels all recorded timers
 * before rebuilding items. The first measured full event row height is stored in the application,
 * so banner rows take the same height.
 */
package app.main;

import callbacks.ContextHolder;

import holders.EventBaseHolder;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.LinksDialog;
import app.listeners.MultiClickListener;
import app.playlist.ExternalLinkWebClient;
import app.resources.DrawableIds;
import app.resources.LayoutIds;

import channels.Match;

import slider.SlideClickListener;

import com.denzcoskun.imageslider.models.SlideModel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zenvero.live.app.ProApplication;
import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.ImageSlider;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import utils.AppUtils;
import utils.LocalHtmlServer;

public final class ChannelItemAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ProApplication app;
    /**
     * source holds the decoded banner content. targets is a comma-separated list that is split and
     * handed to the slider click handler alongside the slide images.
     */
    public String source, targets;
    /**
     * When true and the application has a player activity, showEventDetails sends the links to the
     * player instead of opening a dialog.
     */
    public boolean inPlayer;
    public ArrayList items;
    /**
     * Height in pixels of a full event row. Zero means not yet measured; the first measurement is
     * also written back to app.eventRowHeight.
     */
    public int eventHeight;
    /**
     * Timers started while binding, kept here so that updateData can cancel every one of them.
     */
    public final ArrayList countdownTimers;
    public final ArrayList endTimers;

    public ChannelItemAdapter(Context context, List items, String source, String targets) {
        this.context = context;
        this.targets = targets;
        this.app = (ProApplication)((FragmentActivity) context).getApplication();
        eventHeight = app.eventRowHeight;
        this.items = new ArrayList();
        countdownTimers = new ArrayList();
        endTimers = new ArrayList();
        // The source must be set before setEvents, because isWebContent decides whether a banner
        // row is inserted.
        setSource(source);
        setEvents(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every item needs a non-null category, since equals is called on it.
        Match item = (Match) this.items.get(position);
        // Type 2 is the banner marker row, type 1 an event with an opponent and type 0 one
        // without. onCreateViewHolder inflates a different layout for each type.
        if (item.category.equals("adpro*")) return 2;
        return TextUtils.isEmpty(item.opponent) ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Context context = this.context;
        final Match item = (Match) this.items.get(position);
        // A reused row stops the timer of the event it showed before.
        if (holder instanceof EventBaseHolder && ((EventBaseHolder) holder).timer != null) ((EventBaseHolder) holder).timer.cancel();

        if(holder instanceof BannerHolder) {
            final BannerHolder banner = (BannerHolder) holder;
            final WebView bannerWeb = banner.bannerWeb;
            // The source is checked again here; the card is hidden when the source is no longer
            // web content.
            if (isWebContent()) {
                // Script markup and addresses carrying the "*ad" marker both go to the web view.
                // Script markup is first served by the local server and then loaded from the local
                // address.
                if (source.contains("<script") || source.contains("*ad")) {
                    try {
                        String url = "http://localhost:5589/";
                        if (source.contains("*ad")) {
                            // For a marked source, the text before the first asterisk is the page
                            // to load. For example, source "A*ad" gives url "A".
                            url = source.split("\\*")[0];
                        } else {
                            // serves the banner HTML at the local address loaded below
                            LocalHtmlServer.start(source);
                        }
                        banner.bannerImage.setVisibility(View.GONE);
                        bannerWeb.setBackgroundColor(Color.TRANSPARENT);
                        bannerWeb.setWebViewClient(new ExternalLinkWebClient(banner, url, 2));
                        bannerWeb.setWebChromeClient(new WebChromeClient());
                        final WebSettings webSettings = bannerWeb.getSettings();
                        // Script-based banners need JavaScript to run; DOM storage is enabled
                        // along with it.
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                        webSettings.setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) " +
                                "Chrome/37.0.2049.0 Safari/537.36");
                        bannerWeb.loadUrl(url);
                        bannerWeb.setVisibility(View.VISIBLE);
                        banner.card.setVisibility(View.VISIBLE);
                    } catch (IOException ex) {
                        Log.e("Error", "", ex);
                        Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else if (source.contains("http://") || source.contains("https://")) {
                    // Several comma-separated addresses become a slider. For example, "a,b" yields
                    // two slides, and targets is split the same way for the click handler.
                    if (source.contains(",")) {
                        final String[] sources = source.split(",");
                        final String[] targets = this.targets.split(",");
                        final List<SlideModel> models = new ArrayList<>();
                        for (String url : sources) {
                            models.add(new SlideModel(url));
                        }

                        final ImageSlider slider = banner.bannerSlider;
                        slider.setImageList(models);
                        slider.setItemClickListener(new SlideClickListener(banner, 28, targets));
                        banner.card.setVisibility(View.VISIBLE);
                        slider.setVisibility(View.VISIBLE);
                    } else {
                        // A single address is loaded into the plain image view through AppUtils,
                        // with the holder wrapped as the callback target.
                        AppUtils.loadImage((Activity) context, source, new ContextHolder(19, banner));
                        banner.bannerImage.setOnClickListener(new MultiClickListener(19, banner));
                    }
                } else {
                    banner.card.setVisibility(View.GONE);
                }
            } else {
                banner.card.setVisibility(View.GONE);
            }
        } else if (holder instanceof EventHolder){
            final EventHolder h = (EventHolder) holder;
            h.position = position;
            // Top line joins category and info. For example, category "Football" and info "Final"
            // give "Football | Final".
            h.topText.setText(item.category + " | " + item.info);
            h.topText.setSelected(true);
            h.teamAName.setText(item.title);
            h.teamBName.setText(item.opponent);

            // Three cases by time. An ended event shows a fixed label. An upcoming one counts down
            // to its start. Otherwise the event is running, and an end timer starts from its start
            // date and time.
            if (AppUtils.hasEnded(item.endDate, item.endTime)){
                h.showStarted(item);
                h.statusText.setText("Event Ended");
            } else if (AppUtils.isUpcoming(item.startDate, item.startTime)){
                CountDownTimer countDownTimer = null;
                try {
                    countDownTimer = AppUtils.startCountdown(h, AppUtils.millisUntil(item.startDate, item.startTime));
                    countdownTimers.add(countDownTimer);
                } catch (ParseException e) {
                    h.statusText.setText("");
                }
            } else {
                h.showStarted(item);
                final CountDownTimer countDownTimer = AppUtils.startEndTimer(h, item.startDate, item.startTime);
                endTimers.add(countDownTimer);
            }

            // Each of the three images falls back to the default icon while loading.
            loadImage(this, item.logo, h.eventLogo);
            loadImage(this, item.image, h.teamALogo);
            loadImage(this, item.opponentLogo, h.teamBLogo);
            h.card.setOnClickListener(new ItemClickListener(h, 2, item));
        } else {
            // Any holder that is neither a banner nor a full event row is treated as compact, the
            // view type 0 row.
            final CompactEventHolder h = (CompactEventHolder) holder;
            h.position = position;
            h.eventName.setText(item.title);
            loadImage(this, item.image, h.image);

            // Same three time cases as the full event row, applied to the compact holder.
            if (AppUtils.hasEnded(item.endDate, item.endTime)){
                h.showStarted(item);
                h.statusText.setText("Event Ended");
            } else if (AppUtils.isUpcoming(item.startDate, item.startTime)){
                CountDownTimer countDownTimer = null;
                try {
                    countDownTimer = AppUtils.startCountdown(h, AppUtils.millisUntil(item.startDate, item.startTime));
                    countdownTimers.add(countDownTimer);
                } catch (ParseException e) {
                    h.statusText.setText("");
                }
            } else {
                h.showStarted(item);
                final CountDownTimer countDownTimer = AppUtils.startEndTimer(h, item.startDate, item.startTime);
                endTimers.add(countDownTimer);
            }

            h.card.setOnClickListener(new ItemClickListener(h, 3, item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 2) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_banner, parent, false);
            // A banner row takes the height of a full event row. If none has been measured yet, an
            // event layout is inflated and measured off-screen only to get that height.
            if (eventHeight == 0) {
                final View eventView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_event, parent, false);
                // Width is capped at the parent's width and height is left unconstrained, so the
                // measured height is what the content needs.
                eventView.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                eventHeight = eventView.getMeasuredHeight();
                app.eventRowHeight = eventHeight;
            }
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The inflated root gets layout params from the parent because it is not attached;
            // when none are present, the row keeps its own height.
            if (layoutParams != null) {
                layoutParams.height = eventHeight;
                view.setLayoutParams(layoutParams);
            }
            viewHolder = new BannerHolder(this, view);
        } else if (viewType == 0) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_event2, parent, false);
            viewHolder = new CompactEventHolder(this, view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_event, parent, false);
            // The first full event row created also sets the shared height used by banner rows
            // created later.
            if (eventHeight == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                eventHeight = view.getMeasuredHeight();
                app.eventRowHeight = eventHeight;
            }
            viewHolder = new EventHolder(this, view);
        }
        return viewHolder;
    }

    /**
     * Every event image goes through Glide, with the default icon as placeholder.
     */
    public static void loadImage(ChannelItemAdapter adapter, String url, ImageView img) {
        Glide.with(adapter.context).load(url).placeholder(DrawableIds.icon).into(img);
    }

    /**
     * Builds the event label: title "A" with opponent "B" gives "A vs B", and with no opponent
     * just "A". Inside the player, the links go to the player's updater; otherwise a links dialog
     * opens over the adapter's context, which must be a FragmentActivity.
     */
    public static void showEventDetails(ChannelItemAdapter adapter, Match item) {
        final String links = item.links;
        final String event = item.title + (TextUtils.isEmpty(item.opponent) ? "" : " vs " + item.opponent);
        if (adapter.app.playerActivity != null && adapter.inPlayer) {
            adapter.app.linksUpdater.updateLinks(0, event, links, true);
        } else {
            LinksDialog.showLinks((FragmentActivity) adapter.context, event, item.linkNames, links, true);
        }
    }

    public void setSource(String source) {
        // A null source keeps the current one.
        if (source == null) return;

        // Text holding an http(s) address is kept as it is. Anything else is decoded from Base64
        // into a string using the platform default charset.
        if (source.contains("http://") || source.contains("https://")) {
            this.source = source;
            return;
        }

        try {
            if (Base64.decode(source, Base64.DEFAULT) != null) {
                this.source = new String(Base64.decode(source, Base64.DEFAULT));
            }
        } catch (IllegalArgumentException exception) {
            // not valid Base64: the previous source stays
        }
    }

    /**
     * True for http(s) addresses, script markup or the "*ad" marker. The result decides both
     * whether setEvents inserts a banner row and how onBindViewHolder fills it.
     */
    public boolean isWebContent() {
        if (source == null) return false;
        return (source.contains("http://") || source.contains("https://") ||
                source.contains("<script") || source.contains("*ad"));
    }

    /**
     * The source is set first because setEvents checks isWebContent. Old timers are cancelled so
     * they stop updating holders that are about to be rebound.
     */
    public void updateData(String source, String targets, List data) {
        this.targets = targets;
        setSource(source);

        for (CountDownTimer timer : (ArrayList<CountDownTimer>) countdownTimers) {
            if (timer != null) {
                timer.cancel();
            }
        }
        for (CountDownTimer timer : (ArrayList<CountDownTimer>) endTimers) {
            if (timer != null) {
                timer.cancel();
            }
        }
        countdownTimers.clear();
        endTimers.clear();
        setEvents(data);
        notifyDataSetChanged();
    }

    public void setEvents(List data) {
        // Empty data leaves items empty, with no banner row.
        items.clear();
        if (!data.isEmpty()) {
            if (isWebContent()) {
                // banner row goes after the second event, or last when there are fewer
                final Match ad = new Match();
                ad.category = "adpro*";
                boolean adInserted = false;
                // With events a, b, c the list becomes a, b, banner, c. With only a, the loop
                // never reaches index 1, so the banner is appended to give a, banner.
                for (int i = 0; i < data.size(); i++) {
                    items.add(data.get(i));
                    if (i == 1) {
                        items.add(ad);
                        adInserted = true;
                    }
                }
                if (!adInserted) {
                    items.add(items.size(), ad);
                }
            } else {
                // Without web content, items becomes a fresh copy of the data.
                items = new ArrayList(data);
            }
        }
    }
}
