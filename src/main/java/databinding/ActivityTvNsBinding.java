/*
 * Holds the views of the TV network-stream form: stream URL and its container, cookie, referer,
 * origin, custom user agent, DRM licence field, three DRM scheme buttons (ClearKey, PlayReady,
 * Widevine) with a label, a back button and a play button. The constructor takes fourteen views by
 * position. Several share the type TextInputEditText, so swapping cookie and origin would compile
 * but mix up the fields. Arguments must follow the declared field order.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of layout activity_tv_ns, bound by TvNsActivity.onCreate. */
public final class ActivityTvNsBinding {
    public final RelativeLayout root;
    public final ImageButton backButton;
    public final MaterialButton clearkeyBtn;
    public final TextInputEditText cookie;
    public final TextInputEditText customUa;
    public final TextInputEditText drm;
    public final TextView drmSchemeTxt;
    public final TextInputEditText origin;
    public final Button play;
    public final MaterialButton playreadyBtn;
    public final TextInputEditText referer;
    public final TextInputEditText url;
    public final TextInputLayout urlContainer;
    public final MaterialButton widevineBtn;

    public ActivityTvNsBinding(RelativeLayout root, ImageButton backButton, MaterialButton clearkeyBtn,
            TextInputEditText cookie, TextInputEditText customUa, TextInputEditText drm, TextView drmSchemeTxt,
            TextInputEditText origin, Button play, MaterialButton playreadyBtn, TextInputEditText referer,
            TextInputEditText url, TextInputLayout urlContainer, MaterialButton widevineBtn) {
        this.root = root;
        this.backButton = backButton;
        this.clearkeyBtn = clearkeyBtn;
        this.cookie = cookie;
        this.customUa = customUa;
        this.drm = drm;
        this.drmSchemeTxt = drmSchemeTxt;
        this.origin = origin;
        this.play = play;
        this.playreadyBtn = playreadyBtn;
        this.referer = referer;
        this.url = url;
        this.urlContainer = urlContainer;
        this.widevineBtn = widevineBtn;
    }
}
