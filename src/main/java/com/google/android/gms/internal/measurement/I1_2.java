package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

import channels.LinkEntry;

/**
 * The app's own playlist parse result (the shrinker moved it into this package): w holds the
 * entries, x the names of the groups for the filter chips ("All" first), empty without groups.
 */
public final class I1_2 {
    public final ArrayList<LinkEntry> w;
    public final ArrayList<String> x;

    public I1_2(ArrayList<LinkEntry> w, ArrayList<String> x) {
        this.w = w;
        this.x = x;
    }
}
