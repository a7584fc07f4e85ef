/*
 * Builds the network-stream form. It inflates the layout into a FragmentNsBinding, fills the
 * user-agent and DRM-scheme spinners from the two static arrays, and gives every text field an end
 * icon driven by ClearIconWatcher, ClearIconFocusListener and ActionClickListener kind 2. The
 * custom user-agent field starts hidden. The user-agent spinner reports selections to
 * SpinnerSelectionListener kind 0, which gets this fragment. The play button hands the fragment to
 * MultiClickListener kind 10, which reads binding, userAgentIndex and the arrays, so these stay
 * public fields.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.listeners.ActionClickListener;
import app.listeners.MultiClickListener;
import app.resources.LayoutIds;
import databinding.FragmentNsBinding;

/**
 * The phone network-stream form (MainActivity's ns container): stream URL, cookie, referer,
 * origin, user agent (presets, or custom in optionalView), DRM licence URL and scheme. Play
 * (MultiClickListener kind 10) starts the player with the StreamLink built from it.
 */
public class NetworkStreamFragment extends Fragment {
    /** The user-agent presets; their index is the one MultiClickListener kind 10 reads. */
    public static final String[] USER_AGENTS = {"Default", "Chrome (Android)", "Chrome (Windows)",
            "Internet Explorer", "Firefox", "Safari (iPhone)", "Nokia", "Custom"};
    /**
     * The drmSchemeSpinner's adapter is built from this array, so a selected position indexes it
     * directly.
     */
    public static final String[] DRM_SCHEMES = {"Clearkey", "Widevine", "PlayReady"};

    public FragmentNsBinding binding;
    /**
     * Starts at 0, the "Default" preset, matching the spinner's first item.
     */
    public int userAgentIndex = 0;
    /**
     * Always the last preset, "Custom", and it stays so if presets are added before it; with eight
     * entries it is 7.
     */
    public final int customAgentIndex = USER_AGENTS.length - 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching (false), because the fragment returns binding.root and the
        // framework attaches it.
        binding = new FragmentNsBinding(inflater.inflate(LayoutIds.fragment_ns, container, false));
        endIcon(binding.streamUrlLayout, binding.streamUrlInput);
        endIcon(binding.cookieLayout, binding.cookieInput);
        endIcon(binding.refererLayout, binding.refererInput);
        endIcon(binding.originLayout, binding.originInput);
        // The custom user-agent input sits inside optionalView, so that layout is the one that
        // gets its end icon.
        endIcon(binding.optionalView, binding.customUserAgentInput);
        endIcon(binding.drmLicenseLayout, binding.drmLicenseInput);

        binding.userAgentSpinner.setAdapter(new ArrayAdapter<>(requireContext(), LayoutIds.dropdown_item, USER_AGENTS));
        binding.userAgentSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(0, this));
        // Hidden at start, since index 0 is a preset and needs no custom agent.
        binding.optionalView.setVisibility(View.GONE);
        binding.drmSchemeSpinner.setAdapter(new ArrayAdapter<>(requireContext(), LayoutIds.dropdown_item, DRM_SCHEMES));
        binding.play.setOnClickListener(new MultiClickListener(10, this));
        return binding.root;
    }

    /** The field's end icon pastes when it is empty and clears it otherwise. */
    private void endIcon(TextInputLayout layout, TextInputEditText editText) {
        layout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        // One call with empty text puts the icon in its empty-field state before any typing; the
        // watcher added next fires only on later changes.
        new ClearIconWatcher(this, layout).onTextChanged("", 0, 0, 0);
        editText.addTextChangedListener(new ClearIconWatcher(this, layout));
        // Focus changes go through a listener holding the same layout, so the icon can follow
        // focus as well as text.
        editText.setOnFocusChangeListener(new ClearIconFocusListener(this, editText, layout));
        layout.setEndIconOnClickListener(new ActionClickListener(this, layout, editText, 2));
    }
}
