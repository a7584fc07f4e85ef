/*
 * Runnable that asks the chip's parent to treat the chip as its focused child, so that ancestor
 * containers can react to it. ChipFilterListener posts it with mode 0.
 */
package app.ui;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.chip.Chip;

public final class FocusChipTask implements Runnable {
    public final int mode;
    public final Chip chip;
    
    public FocusChipTask(Chip chip, int mode) {
        this.mode = mode;
        this.chip = chip;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                View view = this.chip;
                ViewParent parent = view.getParent();
                // Mode 0 and every other mode end in the same requestChildFocus call.
                parent.requestChildFocus(view, view);
                return;
        }
        View view = this.chip;
        ViewParent parent = view.getParent();
        parent.requestChildFocus(view, view);
    }
}
