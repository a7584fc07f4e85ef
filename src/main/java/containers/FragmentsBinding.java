/*
 * Holds the main screen's eight FragmentContainerViews, one per section, so listeners can show or
 * hide a section's container directly. All the parameters share one type, so swapped arguments
 * still compile. Callers must pass the containers in the declared field order.
 */
package containers;

import androidx.fragment.app.FragmentContainerView;

/** MainActivity's eight fragment containers (layout activity_main_content). */
public final class FragmentsBinding {
    public final FragmentContainerView categoriesContainer, channelsContainer, eventsContainer, favoritesContainer,
            notificationsContainer, nsContainer, playlistsContainer, sportsContainer;

    public FragmentsBinding(FragmentContainerView categoriesContainer, FragmentContainerView channelsContainer,
                            FragmentContainerView eventsContainer, FragmentContainerView favoritesContainer,
                            FragmentContainerView notificationsContainer, FragmentContainerView nsContainer,
                            FragmentContainerView playlistsContainer, FragmentContainerView sportsContainer) {
        this.categoriesContainer = categoriesContainer;
        this.channelsContainer = channelsContainer;
        this.eventsContainer = eventsContainer;
        this.favoritesContainer = favoritesContainer;
        this.notificationsContainer = notificationsContainer;
        this.nsContainer = nsContainer;
        this.playlistsContainer = playlistsContainer;
        this.sportsContainer = sportsContainer;
    }
}
