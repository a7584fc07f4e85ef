/*
 * Looks up the phone network-stream form's views by id from an inflated root, so the root must be
 * the fragment_ns layout. Any id missing from it leaves that field null here, and the failure
 * shows up only on first use. Each text input comes paired with its TextInputLayout, and two
 * spinners pick the user agent and the DRM scheme.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.ViewIds;

/** Views of layout fragment_ns (phone network-stream form, NetworkStreamFragment). */
public final class FragmentNsBinding {
    public final View root;
    public final TextInputLayout streamUrlLayout;
    public final TextInputEditText streamUrlInput;
    public final TextInputLayout cookieLayout;
    public final TextInputEditText cookieInput;
    public final TextInputLayout refererLayout;
    public final TextInputEditText refererInput;
    public final TextInputLayout originLayout;
    public final TextInputEditText originInput;
    public final Spinner userAgentSpinner;
    /** The custom user-agent field, shown while the custom entry is chosen. */
    public final TextInputLayout optionalView;
    public final TextInputEditText customUserAgentInput;
    public final TextInputLayout drmLicenseLayout;
    public final TextInputEditText drmLicenseInput;
    public final Spinner drmSchemeSpinner;
    public final Button play;

    public FragmentNsBinding(View root) {
        this.root = root;
        // Several field names differ from the ids they read: streamUrl reads url, userAgentSpinner
        // reads ua_button, optionalView reads user_agent_container and drmSchemeSpinner reads
        // drm_button. Renaming a layout id means updating the lookup here.
        streamUrlLayout = root.findViewById(ViewIds.url_container);
        streamUrlInput = root.findViewById(ViewIds.url);
        cookieLayout = root.findViewById(ViewIds.cookie_container);
        cookieInput = root.findViewById(ViewIds.cookie);
        refererLayout = root.findViewById(ViewIds.referer_container);
        refererInput = root.findViewById(ViewIds.referer);
        originLayout = root.findViewById(ViewIds.origin_container);
        originInput = root.findViewById(ViewIds.origin);
        // findViewById infers the view type from the field, so a layout view of a different class
        // throws ClassCastException at this line.
        userAgentSpinner = root.findViewById(ViewIds.ua_button);
        optionalView = root.findViewById(ViewIds.user_agent_container);
        customUserAgentInput = root.findViewById(ViewIds.custom_ua);
        drmLicenseLayout = root.findViewById(ViewIds.drm_container);
        drmLicenseInput = root.findViewById(ViewIds.drm);
        drmSchemeSpinner = root.findViewById(ViewIds.drm_button);
        play = root.findViewById(ViewIds.play);
    }
}
