package app.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import m.A0_2;
import m.p0;

/**
 * The kind value picks the target type. Kind 0 expects a NetworkStreamFragment, kind 1 an A0_2, and any
 * other value a SearchView. A mismatched target throws ClassCastException.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public SpinnerSelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                NetworkStreamFragment fragment = (NetworkStreamFragment) target;
                fragment.userAgentIndex = position;
                // The optional view is visible only while the custom user agent is selected.
                fragment.binding.optionalView.setVisibility(position == fragment.customAgentIndex ? View.VISIBLE : View.GONE);
                break;
            }
            case 1:
                // A position of -1 is skipped, leaving the popup's selection state unchanged.
                if (position != -1) {
                    p0 listPopupWindow = ((A0_2) target).x;
                    if (listPopupWindow != null) {
                        listPopupWindow.setListSelectionHidden(false);
                    }
                }
                break;
            default:
                ((support.SearchViewInternals) target).q(position);
                break;
        }
    }

    /**
     * No kind reacts to an empty selection.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
