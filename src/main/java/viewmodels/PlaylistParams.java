/*
 * Three public strings that are null until assigned. Nothing here splits source or checks category
 * against the named types.
 */
package viewmodels;

import androidx.lifecycle.ViewModel;

/**
 * The source a channels screen shows: its title, its category (the type, "custom" or "m3u") and
 * its source ("url" or "url*apiPrefix").
 */
public final class PlaylistParams extends ViewModel {
    public String title;
    public String category;
    public String source;
}
