/*
 * One click listener shared by many screens. The int kind chosen at construction selects a branch,
 * and target is cast to the type that branch expects, so a kind paired with the wrong target fails
 * with ClassCastException on click. Branches dismiss or open dialogs, launch VIEW intents with a
 * toast on ActivityNotFoundException, and change track selection and settings panels in the player
 * controls. Others build a stream URL with its header and DRM options for PlayerActivity or toggle
 * text field helpers. Kinds with no case of their own, negative ones included, fall to the default
 * branch.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.MenuIds;
import app.ui.NetworkStreamFragment;
import app.ui.ChannelListFragment;
import app.ui.ChannelsFragment;
import app.ui.ChannelListListener;
import app.ui.EventsTabFragment;
import app.ui.ChipFilterListener;
import app.ui.NotificationsFragment;
import app.ui.PlaylistActions;
import app.ui.PlaylistsFragment;

import channels.StreamLink;

import com.zenvero.live.PlayerActivity;
import com.zenvero.live.WebActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AlertDialog;



import java.util.ArrayList;


import androidx.media3.common.Player;


import player.PlayerEngine;

import androidx.media3.common.BasePlayer;

import playerui.ControllerView;
import playerui.ControlsLayoutManager;
import playerui.PlayerStrings;
import playerui.PlayerViewIds;
import playerui.SettingViewHolder;
import playerui.TrackAdapter;


import textfield.ClearTextDelegate;
import textfield.DropdownMenuDelegate;
import textfield.PasswordToggleDelegate;

import tracks.TrackParameters;
import tracks.TrackParametersBuilder;

import utils.AppUtils;

public final class MultiClickListener implements View.OnClickListener {

    /**
     * Fixed per instance, so one listener object always performs the same action.
     */
    public final int kind;

    /**
     * Cast on every click to the type its kind expects, and never checked beforehand.
     */
    public final Object target;

    public MultiClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                LinksDialog linksDialog = (LinksDialog) target;
                linksDialog.dismiss();
                return;
            case 1:
                DetailsDialog detailsDialog = (DetailsDialog) target;
                // url is non-null here because DetailsDialog attaches this listener only when url
                // is neither null nor "no".
                Uri uri = Uri.parse(detailsDialog.url);
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    detailsDialog.getContext().startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    // When no app can handle the URI, the exception's message is shown instead of
                    // the click failing.
                    Toast.makeText(detailsDialog.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                ControllerView.handleSettingsClick((ControllerView) target);
                return;
            case 3:
                TrackAdapter audioAdapter = (TrackAdapter) target;
                ControllerView audioController = audioAdapter.controllerView;
                Player currentPlayer = audioController.player;
                // Nothing changes when there is no player or the player does not accept track
                // selection parameters, and the settings window then stays open.
                if (currentPlayer != null && ((BasePlayer) currentPlayer).isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    TrackParameters params = ((PlayerEngine) audioController.player).getTrackParameters();
                    Player player = audioController.player;
                    // Copies the current parameters, drops every override for track type 1 and
                    // re-enables that type, so selection falls back to automatic. The settings row
                    // at index 1 is relabeled to match before the window closes.
                    TrackParametersBuilder builder = new TrackParametersBuilder(params);
                    builder.clearOverridesOfType(1);
                    builder.setTypeDisabled(1, false);
                    TrackParameters params2 = new TrackParameters(builder);
                    ((PlayerEngine) player).setTrackParameters(params2);
                    String string = audioController.getResources().getString(PlayerStrings.exo_track_selection_auto);
                    ((String[]) audioController.settingsAdapter.subTexts)[1] = string;
                    audioController.settingsWindow.dismiss();
                }
                return;
            case 4:
                SettingViewHolder settingHolder = (SettingViewHolder) target;
                RecyclerView.Adapter boundAdapter = settingHolder.boundAdapter;
                // Stays -1 unless the holder sits in a list whose current adapter is the one it
                // was bound with and its adapter position is known (not -1).
                int position = -1;
                if (boundAdapter != null) {
                    RecyclerView recyclerView = settingHolder.ownerRecyclerView;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            int adapterPosition = settingHolder.ownerRecyclerView.getChildAdapterPosition(settingHolder.itemView);
                            if (adapterPosition != -1 && settingHolder.boundAdapter == adapter) {
                                position = adapterPosition;
                            }
                        }
                    }
                }
                ControllerView settingsOwner = settingHolder.controllerView;
                View topView = settingsOwner.settingsView;
                // Row 0 opens the speed list and row 1 the audio list, both anchored to the
                // settings view. Any other row, including an unresolved -1, just closes the
                // window.
                if (position == 0) {
                    settingsOwner.showSettingsWindow(settingsOwner.speedAdapter, topView);
                    return;
                }
                if (position == 1) {
                    settingsOwner.showSettingsWindow(settingsOwner.audioAdapter, topView);
                    return;
                } else {
                    settingsOwner.settingsWindow.dismiss();
                    return;
                }
            case 5:
                TrackAdapter textAdapter = (TrackAdapter) target;
                final ControllerView textController = textAdapter.controllerView;
                Player currentPlayer2 = textController.player;
                if (currentPlayer2 != null && ((BasePlayer) currentPlayer2).isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    TrackParameters params3 = ((PlayerEngine) textController.player).getTrackParameters();
                    Player player3 = textController.player;
                    // Same pattern as the audio branch, for track type 3: its overrides are
                    // cleared and ignoredTextFlags replaced, but no settings label is rewritten.
                    TrackParametersBuilder builder3 = new TrackParametersBuilder(params3);
                    builder3.clearOverridesOfType(3);
                    builder3.ignoredTextFlags = -3;
                    TrackParameters params4 = new TrackParameters(builder3);
                    ((PlayerEngine) player3).setTrackParameters(params4);
                    textController.settingsWindow.dismiss();
                }
                return;
            case 6:
                ControlsLayoutManager controlDispatcher = (ControlsLayoutManager) target;
                // The hide timers restart on every click, even when the view is neither overflow
                // button and no animation runs.
                controlDispatcher.resetHideTimers();
                if (view.getId() == PlayerViewIds.exo_overflow_show) {
                    controlDispatcher.overflowShowAnimator.start();
                    return;
                } else {
                    if (view.getId() == PlayerViewIds.exo_overflow_hide) {
                        controlDispatcher.overflowHideAnimator.start();
                        return;
                    }
                    return;
                }
                case 7:
                    // Shows the playlist picker over the fragment's names, and the chosen item
                    // goes to a ChipFilterListener bound to this fragment. Kind 12 does the same
                    // with a ChannelListListener.
                    ChannelsFragment fragment = (ChannelsFragment) target;

                    FragmentActivity activity = fragment.getActivity();
                    ArrayList<String> playlistNames = fragment.playlistNames;

                    ChipFilterListener listener = new ChipFilterListener(fragment);

                    ChannelPickerDialog dialog = new ChannelPickerDialog();
                    dialog.items = playlistNames;
                    dialog.listener = listener;

                    dialog.show(activity.getSupportFragmentManager(), "ChooseDialog");
                return;
            case 8:
                final EventsTabFragment noLiveFragment = (EventsTabFragment) target;
                String link = noLiveFragment.event.url;
                try {
                    // Uses the same VIEW intent and toast fallback as kind 1, for the event's url,
                    // started from the fragment.
                    Intent webIntent = new Intent("android.intent.action.VIEW");
                    webIntent.setData(Uri.parse(link));
                    noLiveFragment.startActivity(webIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(noLiveFragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            case 9:
                NotificationsFragment notificationsFragment = (NotificationsFragment) target;
                Context context = notificationsFragment.requireContext();
                // Deletion happens only through the positive button, handled by
                // DialogActionListener kind 1. The negative button has no listener and just closes
                // the dialog.
                AlertDialog.Builder builder4 = new AlertDialog.Builder(context);
                builder4.setTitle("Delete All Notifications")
                        .setMessage("Are you sure, you want to delete all notifications?")
                        .setNegativeButton("CANCEl", null)
                        .setPositiveButton("DELETE", new DialogActionListener(1, notificationsFragment))
                        .show();
                return;
            case 10:
                NetworkStreamFragment streamLinksFragment = (NetworkStreamFragment) target;
                String urlInput = streamLinksFragment.binding.streamUrlInput.getText().toString();
                // An empty URL field stops here with a toast, and no other field is read.
                if (TextUtils.isEmpty(urlInput)) {
                    Toast.makeText(streamLinksFragment.getContext(), "Please enter Stream Url first!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // urlLower is taken once from the raw input and used for every key test below. A
                // key typed inline therefore suppresses the matching form field, even after the
                // inline part has been rewritten.
                String urlLower = urlInput.toLowerCase();
                StringBuilder effectiveUrl = new StringBuilder(urlInput);
                String drmLicense = streamLinksFragment.binding.drmLicenseInput.getText().toString();
                // DRM options given inline after "|" in the url win over the form fields
                if (urlLower.contains("|") && urlLower.contains("drmlicense=")) {
                    // Only the text between the first and second pipe is passed on. extractParam's
                    // first element becomes the new option string after the pipe, and a non-empty
                    // second element replaces the license from the form.
                    String[] split = urlInput.split("\\|");
                    ArrayList<String> parsed = AppUtils.extractParam(split[1], "drmlicense");
                    effectiveUrl = new StringBuilder(split[0] + "|" + parsed.get(0));
                    if (!TextUtils.isEmpty(parsed.get(1))) {
                        drmLicense = parsed.get(1);
                    }
                }

                String drmScheme = (String) streamLinksFragment.binding.drmSchemeSpinner.getSelectedItem();

                // Repeats the license step for drmscheme, splitting the already rewritten
                // effectiveUrl. A non-empty value found there overrides the spinner choice.
                if (urlLower.contains("|") && urlLower.contains("drmscheme=")) {
                    String[] split2 = effectiveUrl.toString().split("\\|");
                    ArrayList<String> parsed2 = AppUtils.extractParam(split2[1], "drmscheme");
                    effectiveUrl = new StringBuilder(split2[0] + "|" + parsed2.get(0));
                    if (!TextUtils.isEmpty(parsed2.get(1))) {
                        drmScheme = parsed2.get(1);
                    }
                }
                if (effectiveUrl.toString().indexOf("|") + 1 >= effectiveUrl.toString().length()) {
                    effectiveUrl = new StringBuilder(effectiveUrl.toString().split("\\|")[0]);
                }
                String cookie = streamLinksFragment.binding.cookieInput.getText().toString();
                if (!TextUtils.isEmpty(cookie) && !urlLower.contains("cookie=")) {
                    effectiveUrl.append(effectiveUrl.toString().contains("|") ? "&" : "|").append("cookie=").append(cookie);
                }
                String referer = streamLinksFragment.binding.refererInput.getText().toString();
                if (!TextUtils.isEmpty(referer) && !urlLower.contains("referer=")) {
                    effectiveUrl.append(effectiveUrl.toString().contains("|") ? "&" : "|").append("referer=").append(referer);
                }
                String origin = streamLinksFragment.binding.originInput.getText().toString();
                if (!TextUtils.isEmpty(origin) && !urlLower.contains("origin=")) {
                    effectiveUrl.append(effectiveUrl.toString().contains("|") ? "&" : "|").append("origin=").append(origin);
                }
                // A user agent is added only when the spinner shows a non-empty item and none was
                // typed inline. The custom index takes the text field, indexes 1 to 6 take fixed
                // strings, and any other index adds nothing.
                if (!TextUtils.isEmpty((String) streamLinksFragment.binding.userAgentSpinner.getSelectedItem()) && !urlLower.contains("user-agent=")) {
                    String userAgent = null;
                    int agentType = streamLinksFragment.userAgentIndex;
                    if (agentType == streamLinksFragment.customAgentIndex) {
                        userAgent = streamLinksFragment.binding.customUserAgentInput.getText().toString();
                    } else {
                        switch (agentType) {
                            case 1:
                                userAgent = "Mozilla/5.0 (Linux; Android 10; Pixel 3 XL) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Mobile Safari/537.36";
                                break;
                            case 2:
                                userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
                                break;
                            case 3:
                                userAgent = "Mozilla/5.0 (Windows NT 10.0; Trident/7.0; rv:11.0) like Gecko";
                                break;
                            case 4:
                                userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:122.0) Gecko/20100101 Firefox/122.0";
                                break;
                            case 5:
                                userAgent = "Mozilla/5.0 (iPhone; CPU iPhone OS 17_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.0 Mobile/15E148 Safari/604.1";
                                break;
                            case 6:
                                userAgent = "Mozilla/5.0 (Series40; NokiaC3-00/08.71) Profile/MIDP-2.1 Configuration/CLDC-1.1 NokiaBrowser/8.0.3.2 (KHTML, like Gecko) Mobile Safari/525";
                                break;
                            default:
                                userAgent = null;
                                break;
                        }
                    }
                    if (userAgent != null) {
                        effectiveUrl.append(effectiveUrl.toString().contains("|") ? "&" : "|").append("User-Agent=").append(userAgent);
                    }
                }

                // An empty license becomes null for StreamLink.
                String drmLicense2 = TextUtils.isEmpty(drmLicense) ? null : drmLicense;
                int drmScheme2 = 2;
                // Scheme names are compared case-insensitively: "widevine" gives 1, "clearkey"
                // gives 0, and any other name keeps 2.
                switch (drmScheme.toLowerCase()) {
                    case "widevine":
                        drmScheme2 = 1;
                        break;
                    case "clearkey":
                        drmScheme2 = 0;
                        break;
                }
                StreamLink linksModel = new StreamLink(effectiveUrl.toString(), drmLicense2, drmScheme2);
                final Context context2 = streamLinksFragment.requireContext();
                Intent intent2 = new Intent(context2, PlayerActivity.class);
                // The whole model travels as one "links_model" extra, rather than the separate
                // extras that LinksDialog.launchPlayer sets.
                intent2.putExtra("links_model", linksModel);
                streamLinksFragment.requireActivity().startActivity(intent2);
                break;
            case 11:
                PlaylistsFragment menuFragment = (PlaylistsFragment) target;
                Context popupContext = menuFragment.requireContext();
                FloatingActionButton fab = menuFragment.binding.addButton;
                // The menu is anchored to the add button, and its item choices go to
                // PlaylistActions for this fragment.
                PopupMenu popupMenu = new PopupMenu(popupContext, fab);
                popupMenu.getMenuInflater().inflate(MenuIds.menu_playlist, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PlaylistActions(menuFragment));
                popupMenu.show();
                break;
            case 12:
                ChannelListFragment listFragment = (ChannelListFragment) target;

                FragmentActivity activity3 = listFragment.getActivity();
                ArrayList<String> playlistNames2 = listFragment.playlistNames;

                ChannelListListener listener2 = new ChannelListListener(listFragment);

                ChannelPickerDialog dialog2 = new ChannelPickerDialog();
                dialog2.items = playlistNames2;
                dialog2.listener = listener2;

                dialog2.show(activity3.getSupportFragmentManager(), "ChooseDialog");
                break;
            case 13:
                app.playlist.BannerHolder holder3 = (app.playlist.BannerHolder) target;
                // Opens the adapter's link through the holder. The default branch does the same
                // for a different holder type, using adapter.targets.
                holder3.openUrl(holder3.adapter.link);
                return;
            case 14:
                com.google.android.material.datepicker.k_2 datePart = (com.google.android.material.datepicker.k_2) target;
                datePart.V();
                throw null;
            case 15:
                ClearTextDelegate clearTextDelegate = (ClearTextDelegate) target;
                EditText editText = clearTextDelegate.editText;

                // A null field makes the click do nothing. A null Editable only skips the
                // clearing, and the icon still refreshes.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.refreshIconState();
                }
                break;
            case 16:
                ((DropdownMenuDelegate) target).togglePopup();
                break;
            case 17:
                final PasswordToggleDelegate fragment2 = (PasswordToggleDelegate) target;

                TextView textView = fragment2.passwordField;
                if (textView != null) {
                    // The selection end is read before the toggle and restored after it, so the
                    // cursor stays put when the transformation changes. A negative value, meaning
                    // no selection, is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = fragment2.passwordField;

                    // Masked text becomes plain, and anything else, including no transformation at
                    // all, becomes masked.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        fragment2.passwordField.setTransformationMethod(null);
                    } else {
                        fragment2.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (selectionEnd >= 0) {
                        fragment2.passwordField.setSelection(selectionEnd);
                    }

                    fragment2.refreshIconState();
                }

                break;
            case 18:
                ((WebActivity) target).actionHandler.perform();
                break;
            default:
                // Every kind without its own case lands here, so the target must be a
                // BannerHolder of app.main.
                app.main.BannerHolder holder = (app.main.BannerHolder) target;
                holder.openUrl(holder.adapter.targets);
                break;
        }
    }
}
