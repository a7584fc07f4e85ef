package app.ui;

import android.view.View;

/**
 * Click listener that does nothing; registering it still makes the view clickable.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // No action needed
    }
}
