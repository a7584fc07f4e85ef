/*
 * A grid of categories for TV. On view creation it parses the shared CategoriesViewModel's
 * channels, keeps the full set in allCategories and gives a copy to a CategoryAdapter laid out
 * COLUMNS cards per row. filterChannels narrows only the adapter's list. onKey keeps the highlight
 * as a position of its own: D-pad keys move it through moveFocus, which repaints the card strokes.
 * A key-up of OK or Enter clicks the highlighted card.
 */
package events;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.events.TvBaseFragment;
import app.playlist.CategoryAdapter;
import app.playlist.CategoryViewHolder;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import channels.Channel;

import com.zenvero.live.tv.CustomLayoutManager;

import viewmodels.CategoriesViewModel;
import viewmodels.PlaylistParams;

/**
 * TvActivity's categories screen: app.json's categories as a grid of cards. The D-pad moves a
 * highlight over the cards and OK clicks the highlighted one, which opens its channel list.
 */
public class TvCategoriesFragment extends TvBaseFragment {
    /**
     * Passed to the layout manager and used in onKey's up and down arithmetic, so the grid and the
     * key handling stay in step.
     */
    public static final int COLUMNS = 5;

    public CategoriesViewModel viewModel;
    public CategoryAdapter adapter;
    public RecyclerView recyclerView;
    /** Every served category; the search shows those whose name holds the text. */
    public java.util.ArrayList allCategories;
    /** The highlighted card, -1 while the focus is on the top bar. */
    public int focusedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this fragment shares the model and its selectionListener with
        // the activity's other fragments.
        viewModel = new ViewModelProvider(requireActivity()).get(CategoriesViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_tv_category, container, false);
        recyclerView = view.findViewById(ViewIds.recycler_view);
        adapter = new CategoryAdapter();
        adapter.context = requireActivity();
        adapter.callback = viewModel.selectionListener;
        adapter.loadRequest = new ViewModelProvider(requireActivity()).get(PlaylistParams.class);
        // Parsed again on every onCreateView. Null channels give an empty grid.
        allCategories = viewModel.channels == null ? new java.util.ArrayList() : Channel.parseChannels(viewModel.channels);
        // A copy, so filtering swaps the adapter's list without ever shrinking allCategories.
        adapter.categories = new java.util.ArrayList(allCategories);
        // No card counts as clicked until one is.
        adapter.selectedPosition = -1;
        recyclerView.setLayoutManager(new CustomLayoutManager(COLUMNS));
        recyclerView.setAdapter(adapter);
        return view;
    }

    /** Case-insensitive substring match on the name, as the phone's categories tab filters. */
    @Override
    public void filterChannels(String query) {
        // Queries that arrive before the view exists are ignored.
        if (adapter == null) return;
        java.util.ArrayList matches = new java.util.ArrayList();
        for (Object category : allCategories) {
            String name = ((Channel) category).name;
            // The query "sp", for example, keeps both "Sports" and "ESPN", since both names are
            // lowercased before the check.
            if (name != null && name.toLowerCase().contains(query.toLowerCase())) matches.add(category);
        }
        // Positions now refer to the new list, so the old highlight position means nothing.
        focusedPosition = -1;
        adapter.setCategories(matches);
    }

    @Override
    public boolean onKey(int action, int keyCode) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        // With an empty grid no key is consumed, so the top bar gets them all.
        if (count == 0) return false;
        if (action == KeyEvent.ACTION_DOWN) {
            int target = focusedPosition;
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // From -1, DOWN goes to card 0. With 12 cards, DOWN from 8 gives min(11, 13) = 11,
                // the last card, even if it lies in another column.
                target = focusedPosition < 0 ? 0 : Math.min(count - 1, focusedPosition + COLUMNS);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // UP from any first-row card (0–4) returns to -1, the top bar. From card 7 it goes
                // to 2.
                target = focusedPosition < COLUMNS ? -1 : focusedPosition - COLUMNS;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && focusedPosition > 0) {
                target = focusedPosition - 1;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && focusedPosition >= 0) {
                // Positions are linear, so RIGHT from 4 moves to 5, the first card of the next
                // row. The last card stops the move there.
                target = Math.min(count - 1, focusedPosition + 1);
            } else {
                // Other keys and blocked moves are consumed only while a card is highlighted. LEFT
                // on card 0 is swallowed, while at -1 it passes on; an OK or Enter key-down also
                // lands here.
                return focusedPosition >= 0;
            }
            moveFocus(target);
            return true;
        } else if (action == KeyEvent.ACTION_UP
                && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            CategoryViewHolder holder = holderAt(focusedPosition);
            if (holder != null) {
                // callOnClick runs only the card's click listener, without the sound or
                // accessibility event that performClick adds.
                holder.card.callOnClick();
                return true;
            }
        }
        return false;
    }

    /** Moves the highlight (the card's stroke) and keeps the card in view. */
    public void moveFocus(int target) {
        CategoryViewHolder old = holderAt(focusedPosition);
        // The card losing the highlight gets its normal stroke back, unless it is the adapter's
        // selected card, which keeps its stroke.
        if (old != null && focusedPosition != adapter.selectedPosition) {
            old.card.setStrokeColor(ContextCompat.getColor(requireContext(), ColorIds.stroke_color));
        }
        focusedPosition = target;
        // Below the first row UP stays in the grid.
        scrollFlag = focusedPosition >= COLUMNS;
        if (target < 0) return;
        // Scrolls first so the target comes into view. If its card is not yet laid out, holderAt
        // returns null and no stroke is painted in this call.
        recyclerView.scrollToPosition(target);
        CategoryViewHolder holder = holderAt(target);
        if (holder != null) {
            holder.card.setStrokeColor(ContextCompat.getColor(requireContext(), ColorIds.tv_focused_color));
        }
    }

    private CategoryViewHolder holderAt(int position) {
        if (position < 0 || recyclerView == null) return null;
        // Returns null for positions whose rows are not currently laid out.
        return (CategoryViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
    }
}
