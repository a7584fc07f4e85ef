/*
 * Reacts to text edits only in onTextChanged; afterTextChanged and beforeTextChanged do nothing
 * for any kind. Kind 0 keeps the paste or clear end icon in step with the field, kind 1 and kind 2
 * filter TV channel lists by the full current text, and any other kind updates the fields of a
 * SearchViewInternals.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.events.TvChannelsFragment;
import app.resources.DrawableIds;

import com.zenvero.live.tv.TvActivity;
import com.google.android.material.textfield.TextInputLayout;

public final class SearchTextWatcher implements TextWatcher {
    private void notifyRangeChanged(int start, int before, int count, CharSequence text) {
    }

    private void notifyAfterEdit(Editable ed) {
    }

    private void notifyBeforeEdit(Editable editable) {
    }

    private void notifyEditChanged(Editable editable) {
    }

    private void notifyEditDone(Editable editable) {
    }

    private void notifySpanChanged(int start, int before, int count, CharSequence text) {
    }

    private void notifyTextRange(int start, int before, int count, CharSequence text) {
    }

    private void notifyCountChanged(int start, int before, int count, CharSequence text) {
    }

    public final int kind;
    public final Object target;

    public SearchTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        Object value = target;
        switch (kind) {
            case 0:
                TextInputLayout layout = (TextInputLayout) value;
                // Uses the same rule as EndIconFocusListener, so the description
                // ActionClickListener reads stays correct while the user types and not only when
                // focus changes.
                if (sequence.length() == 0) {
                    layout.setEndIconDrawable(androidx.appcompat.R.drawable.abc_ic_menu_paste_mtrl_am_alpha);
                    layout.setEndIconContentDescription("Paste");
                } else {
                    layout.setEndIconDrawable(DrawableIds.close_24px);
                    layout.setEndIconContentDescription("Clear");
                }
            return;
            case 1:
                // Kind 1 looks up the activity's currentFragment on each change, so filtering
                // follows fragment switches. Kind 2 always filters the one fragment it was given.
                TvActivity tvActivity = (TvActivity) value;
                tvActivity.currentFragment.filterChannels(sequence.toString());
            return;
            case 2:
                TvChannelsFragment fragment = (TvChannelsFragment) value;
                fragment.filterChannels(sequence.toString());
            return;
            default:
                support.SearchViewInternals sv = (support.SearchViewInternals) value;
                // Stores the field's text in v0 and passes x whether that text is non-empty.
                sv.v0 = sv.K.getText();
                boolean isEmpty = TextUtils.isEmpty(sv.v0);
                sv.x(!isEmpty);
                // R stays gone unless t0 is true, m0 is false and the text is empty; in that case
                // P_3 is hidden and R is shown.
                int visibility = View.GONE;
                if (sv.t0 && !sv.m0 && isEmpty) {
                    sv.P_3.setVisibility(View.GONE);
                    visibility = View.VISIBLE;
                }
                sv.R.setVisibility(visibility);
                sv.t();
                sv.w();
                // n is called only when i0 is set and the text differs from u0, the text stored on
                // the previous call. u0 is then updated in every case, so the same text does not
                // call n twice in a row.
                if (sv.i0 != null && !TextUtils.equals(sequence, sv.u0)) {
                    sv.i0.n(sequence.toString());
                }
                sv.u0 = sequence.toString();
        }
    }
}
