/*
 * Records the tapped DRM scheme button's label in TvNsActivity.drmScheme and shows it in the
 * form's scheme text; NsClickListener later maps that label to a scheme number.
 */
package listeners;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.zenvero.live.tv.TvNsActivity;

/**
 * Kind 0: a DRM scheme button of the TV network-stream form; its text becomes the chosen scheme.
 */
public final class NsViewClickListener implements View.OnClickListener {
    public final TvNsActivity activity;
    public final int kind;
    public final MaterialButton button;

    public NsViewClickListener(TvNsActivity activity, int kind, MaterialButton button) {
        this.activity = activity;
        this.kind = kind;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // The label is stored as written, and the play button compares it case-insensitively, so
        // "Widevine" still maps to 1.
        activity.drmScheme = button.getText().toString();
        activity.binding.drmSchemeTxt.setText(activity.drmScheme);
    }
}
