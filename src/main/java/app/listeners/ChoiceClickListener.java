/*
 * Click handler that writes a choice into a ChoiceSelector and then asks it to refresh. Kind 0
 * selects choice 0 and every other kind selects choice 1, so the write always comes before the
 * refresh that reads it.
 */
package app.listeners;

import android.view.View;

import choice.ChoiceSelector;

public final class ChoiceClickListener implements View.OnClickListener {

    public final ChoiceSelector selector;

    public final int kind;

    public ChoiceClickListener(ChoiceSelector selector, int kind) {
        this.kind = kind;
        this.selector = selector;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                selector.selectedChoice = 0;
                selector.refresh();
                return;
            default:
                selector.selectedChoice = 1;
                selector.refresh();
                return;
        }
    }
}
