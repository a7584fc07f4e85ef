/*
 * Carries one playlist parse's two outputs together. The constructor stores both lists as passed,
 * without copying, so later changes to them show through here.
 */
package utils;

import java.util.ArrayList;

import channels.LinkEntry;

/**
 * A playlist parse result: entries holds the entries, groups the names of the groups for the
 * filter chips ("All" first), empty without groups.
 */
public final class PlaylistResult {
    public final ArrayList<LinkEntry> entries;
    public final ArrayList<String> groups;

    public PlaylistResult(ArrayList<LinkEntry> entries, ArrayList<String> groups) {
        this.entries = entries;
        this.groups = groups;
    }
}
