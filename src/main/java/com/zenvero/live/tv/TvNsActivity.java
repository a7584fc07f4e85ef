/*
 * Builds the screen for entering a stream URL with optional cookie, custom user agent, DRM, origin
 * and referer fields. onCreate inflates the layout and checks that every required child view
 * exists. On the first missing view it throws a NullPointerException naming that view's resource.
 * When all views are found, the kept ones go into an ActivityTvNsBinding stored in binding, the
 * layout becomes the content view, and click listeners are attached. The URL field's end icon, the
 * back button and the play button share NsClickListener, told apart by index; the three DRM
 * buttons each get an NsViewClickListener holding the button itself.
 */
package com.zenvero.live.tv;

import databinding.ActivityTvNsBinding;

import listeners.NsClickListener;
import listeners.NsViewClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import compat.CompatInit;

import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class TvNsActivity extends AppCompatActivity {
    /**
     * Passed as the second argument of every NsViewClickListener created in onCreate.
     */
    public static final int NO_FLAG = 0;
    /**
     * Starts as "Clearkey"; this class never assigns it again and only exposes it as a public
     * field.
     */
    public String drmScheme = "Clearkey";
    /**
     * Assigned only once every lookup in onCreate succeeds, so it stays null when onCreate throws.
     */
    public ActivityTvNsBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        CompatInit.init();
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; the view joins the window only through
        // setContentView further down.
        View root = getLayoutInflater().inflate(LayoutIds.activity_tv_ns, null, false);
        // Holds the ID of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // Every required child view must exist; the first missing one is reported after this block.
        bind:
        {
            id = ViewIds.btn_back;
            ImageButton backButton = ViewBindings.findChildViewById(root, id);
            if (backButton == null) break bind;
            id = ViewIds.clearkey_btn;
            MaterialButton clearkeyBtn = ViewBindings.findChildViewById(root, id);
            if (clearkeyBtn == null) break bind;
            id = ViewIds.cookie;
            TextInputEditText cookie = ViewBindings.findChildViewById(root, id);
            if (cookie == null) break bind;
            id = ViewIds.cookie_container;
            // Views checked this way are only tested for presence: the container layouts,
            // default_ua_btn, title and title_container must exist but are not passed to the
            // binding.
            if ((TextInputLayout) ViewBindings.findChildViewById(root, id) == null) break bind;
            id = ViewIds.custom_ua;
            TextInputEditText customUa = ViewBindings.findChildViewById(root, id);
            if (customUa == null) break bind;
            id = ViewIds.custom_ua_container;
            if ((TextInputLayout) ViewBindings.findChildViewById(root, id) == null) break bind;
            id = ViewIds.default_ua_btn;
            if ((MaterialButton) ViewBindings.findChildViewById(root, id) == null) break bind;
            id = ViewIds.drm;
            TextInputEditText drm = ViewBindings.findChildViewById(root, id);
            if (drm == null) break bind;
            id = ViewIds.drm_container;
            if ((TextInputLayout) ViewBindings.findChildViewById(root, id) == null) break bind;
            id = ViewIds.drm_scheme_txt;
            TextView drmSchemeTxt = ViewBindings.findChildViewById(root, id);
            if (drmSchemeTxt == null) break bind;
            id = ViewIds.origin;
            TextInputEditText origin = ViewBindings.findChildViewById(root, id);
            if (origin == null) break bind;
            id = ViewIds.origin_container;
            if ((TextInputLayout) ViewBindings.findChildViewById(root, id) == null) break bind;
            id = ViewIds.play;
            Button play = ViewBindings.findChildViewById(root, id);
            if (play == null) break bind;
            id = ViewIds.playready_btn;
            MaterialButton playreadyBtn = ViewBindings.findChildViewById(root, id);
            if (playreadyBtn == null) break bind;
            id = ViewIds.referer;
            TextInputEditText referer = ViewBindings.findChildViewById(root, id);
            if (referer == null) break bind;
            id = ViewIds.referer_container;
            if ((TextInputLayout) ViewBindings.findChildViewById(root, id) == null) break bind;
            id = ViewIds.title;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break bind;
            id = ViewIds.title_container;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break bind;
            id = ViewIds.url;
            TextInputEditText url = ViewBindings.findChildViewById(root, id);
            if (url == null) break bind;
            id = ViewIds.url_container;
            TextInputLayout urlContainer = ViewBindings.findChildViewById(root, id);
            if (urlContainer == null) break bind;
            id = ViewIds.widevine_btn;
            MaterialButton widevineBtn = ViewBindings.findChildViewById(root, id);
            if (widevineBtn == null) break bind;

            // The layout's root must be a RelativeLayout; any other root type fails here with
            // ClassCastException rather than the missing-view error.
            RelativeLayout rootLayout = (RelativeLayout) root;
            // The arguments must follow the order of the ActivityTvNsBinding constructor; swapping
            // two views of the same type would still compile but wire the wrong widget.
            binding = new ActivityTvNsBinding(rootLayout, backButton, clearkeyBtn, cookie, customUa, drm,
                    drmSchemeTxt, origin, play, playreadyBtn, referer, url, urlContainer, widevineBtn);
            setContentView(rootLayout);

            // The index lets one listener class run three different actions: 0 for the URL end
            // icon, 1 for back, 2 for play.
            binding.urlContainer.setEndIconOnClickListener(new NsClickListener(this, 0));
            binding.backButton.setOnClickListener(new NsClickListener(this, 1));
            binding.play.setOnClickListener(new NsClickListener(this, 2));

            // Each DRM button's listener receives that same button, so a single listener type can
            // tell which scheme button was pressed.
            binding.clearkeyBtn.setOnClickListener(new NsViewClickListener(this, TvNsActivity.NO_FLAG, binding.clearkeyBtn));
            binding.playreadyBtn.setOnClickListener(new NsViewClickListener(this, TvNsActivity.NO_FLAG, binding.playreadyBtn));
            binding.widevineBtn.setOnClickListener(new NsViewClickListener(this, TvNsActivity.NO_FLAG, binding.widevineBtn));
            return;
        }
        // Example: if drm_container is absent, id still holds ViewIds.drm_container, and its full
        // resource name, in package:type/entry form, ends up in the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
