/*
 * Stores the reply as the fragment's url, or null on failure, then re-runs onViewCreated on the
 * existing view so the fragment redraws with it. A reply that arrives after the view is gone is
 * dropped.
 */
package app.ui;

import app.util.ProCallback;

/** Where the promo URL leads (kind 16): the fragment plays that URL, or closes when it is unknown. */
public final class AdUrlCallback implements ProCallback {
    public final int kind;
    public final AdFragment fragment;

    public AdUrlCallback(int kind, AdFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response, boolean ok) {
        if (fragment.getView() == null) return;
        fragment.url = ok ? response : null;
        fragment.onViewCreated(fragment.getView(), null);
    }
}
