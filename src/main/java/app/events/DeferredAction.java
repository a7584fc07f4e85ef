/*
 * Runs one of four jobs for TvChannelsFragment, chosen by kind. Kind 1 runs off the UI thread: it
 * reads fragment.url as a file path, parses it, and posts a kind 2 instance back on the UI thread
 * carrying the result. Kind 2 then shows the channels, or the error state when parsing produced
 * nothing. Kinds 0 and 3 are posted on the UI thread for the selected card and the focused chip.
 */
package app.events;

import android.view.View;
import android.view.ViewParent;

import utils.PlaylistResult;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import app.playlist.ChannelAdapter;
import utils.AppUtils;

/**
 * Posted or threaded work of TvChannelsFragment. 0 opens the favourite dialog of the selected card
 * (OK held), 1 reads and parses the local playlist file (on its own thread), 2 shows that result on
 * the UI thread, 3 scrolls the checked chip into view.
 */
public final class DeferredAction implements Runnable {
    public final TvChannelsFragment fragment;
    public final int kind;
    /**
     * Only the kind 2 instance created by kind 1 carries a result; the other constructor leaves it
     * null.
     */
    public final PlaylistResult result;

    public DeferredAction(TvChannelsFragment fragment, int kind) {
        this(fragment, kind, null);
    }

    public DeferredAction(TvChannelsFragment fragment, int kind, PlaylistResult result) {
        this.fragment = fragment;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ChannelAdapter adapter = fragment.adapter;
                // Skipped when there is no adapter or no selected card.
                if (adapter != null && adapter.selectedHolder != null) {
                    adapter.showFavoriteDialog(adapter.selectedPosition);
                }
                return;
            }
            case 1: {
                PlaylistResult parsed = null;
                try {
                    // Reads the whole file into memory in the platform default charset;
                    // fragment.url is used as a local file path.
                    String text = new String(Files.readAllBytes(new File(fragment.url).toPath()), Charset.defaultCharset());
                    // Any exception from reading or parsing leaves parsed null, which kind 2 turns
                    // into the error state.
                    parsed = AppUtils.parseM3u(text);
                } catch (Exception e) {
                    // An unreadable file shows the error state.
                }
                // A detached fragment has no activity, so the result is dropped and nothing is
                // shown.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new DeferredAction(fragment, 2, parsed));
                }
                return;
            }
            case 2: {
                // Returns when the view was destroyed while the file was read, so no views are
                // touched.
                if (fragment.binding == null) return;
                if (result != null) {
                    fragment.onPlaylistLoaded(result);
                } else {
                    fragment.showError();
                }
                return;
            }
            default: {
                // Asking the parent to bring the chip into view makes a scrolling container scroll
                // to it.
                View chip = fragment.focusedChip;
                if (chip == null) return;
                ViewParent parent = chip.getParent();
                if (parent != null) parent.requestChildFocus(chip, chip);
            }
        }
    }
}
