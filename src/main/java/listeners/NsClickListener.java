/*
 * Runs the TV network-stream form's buttons, with kind choosing the action. The play action joins
 * the typed URL with the optional header fields into a single pipe-separated link, maps the chosen
 * DRM scheme to a number, and sends both with the licence to TvPlayerActivity. The form's values
 * come from activity.binding and from activity.drmScheme, which NsViewClickListener sets.
 */
package listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zenvero.live.tv.TvNsActivity;
import com.zenvero.live.tv.TvPlayerActivity;

import channels.StreamLink;
import databinding.ActivityTvNsBinding;
import utils.AppUtils;

/**
 * The TV network-stream form's buttons. Kind 0: the URL field's end icon (clear, or paste when
 * empty). Kind 1: back. Kind 2: play, which builds the StreamLink the way the phone form
 * (MultiClickListener kind 10) does and starts the TV player with it as "links_model".
 */
public final class NsClickListener implements View.OnClickListener {
    public final TvNsActivity activity;
    public final int kind;

    public NsClickListener(TvNsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ActivityTvNsBinding binding = activity.binding;
        switch (kind) {
            case 0:
                // The same button pastes into an empty field and clears a filled one.
                if (TextUtils.isEmpty(binding.url.getText())) {
                    binding.url.setText(AppUtils.readClipboard(activity));
                } else {
                    binding.url.setText("");
                }
                return;
            case 1:
                activity.finish();
                return;
            default:
                String url = binding.url.getText().toString();
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(activity, "Please enter Stream Url first!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The lower-cased copy of the URL as typed is used only to check for keys the user
                // already put in the URL; it is not sent.
                String lower = url.toLowerCase();
                StringBuilder link = new StringBuilder(url);
                // The order here sets the order of the parts: for URL u with referer r and origin
                // o the link is "u|referer=r&origin=o".
                append(link, lower, "cookie", binding.cookie.getText().toString());
                append(link, lower, "referer", binding.referer.getText().toString());
                append(link, lower, "origin", binding.origin.getText().toString());
                append(link, lower, "User-Agent", binding.customUa.getText().toString());
                String licence = binding.drm.getText().toString();
                // drmScheme must not be null. "widevine" maps to 1 and "clearkey" to 0 in any
                // letter case; any other text, including an empty one, keeps 2.
                int scheme = 2;
                switch (activity.drmScheme.toLowerCase()) {
                    case "widevine":
                        scheme = 1;
                        break;
                    case "clearkey":
                        scheme = 0;
                        break;
                }
                // An empty licence field is sent as null rather than as an empty string.
                StreamLink linksModel = new StreamLink(link.toString(), TextUtils.isEmpty(licence) ? null : licence, scheme);
                Intent intent = new Intent(activity, TvPlayerActivity.class);
                intent.putExtra("links_model", linksModel);
                activity.startActivity(intent);
        }
    }

    /** Adds "|key=value" (or "&key=value") unless the value is empty or the url already sets it. */
    private static void append(StringBuilder link, String lowerUrl, String key, String value) {
        // The check uses the URL as typed, not the growing link. For example, a URL that already
        // contains "Referer=x" makes the referer field be ignored, because "referer=" is found
        // case-insensitively.
        if (TextUtils.isEmpty(value) || lowerUrl.contains(key.toLowerCase() + "=")) return;
        // The first added part starts with "|" and later parts with "&"; a "|" that the user typed
        // into the URL also makes the first added part use "&".
        link.append(link.indexOf("|") >= 0 ? "&" : "|").append(key).append('=').append(value);
    }
}
