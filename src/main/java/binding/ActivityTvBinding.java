/*
 * Holds activity_tv's views for TvActivity. Code that uses a field casts it back to its view type,
 * as ButtonClickListener does with the drawer and the containers. The constructor accepts only
 * typed views, so each stored value has a known type even though the fields are declared as
 * Object.
 */
package binding;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.navigation.NavigationView;

/**
 * The views of activity_tv. A category's channel list hides the categories screen (detailContainer)
 * and the events screen (mainContainer).
 */
public final class ActivityTvBinding {
    public final DrawerLayout root;
    /**
     * Typed as Object; cast back to FragmentContainerView before use.
     */
    public final Object categoriesContainer;
    public final Object channelsContainer;
    public final Object drawerLayout;
    public final Object eventsContainer;
    public final Object favContainer;
    public final Object navigationView;
    public final Object sportsContainer;
    public final Object topBarBinding;
    public final Object detailContainer;
    public final Object mainContainer;

    public ActivityTvBinding(DrawerLayout root, FragmentContainerView categoriesContainer,
                            FragmentContainerView channelsContainer, DrawerLayout drawerLayout,
                            FragmentContainerView eventsContainer, FragmentContainerView favContainer,
                            NavigationView navigationView, FragmentContainerView sportsContainer, TvTopLayoutBinding topBarBinding) {
        this.root = root;
        this.categoriesContainer = categoriesContainer;
        this.channelsContainer = channelsContainer;
        this.drawerLayout = drawerLayout;
        this.eventsContainer = eventsContainer;
        this.favContainer = favContainer;
        this.navigationView = navigationView;
        this.sportsContainer = sportsContainer;
        this.topBarBinding = topBarBinding;
        // These are aliases, not separate views: hiding detailContainer hides categoriesContainer,
        // and hiding mainContainer hides eventsContainer.
        this.detailContainer = categoriesContainer;
        this.mainContainer = eventsContainer;
    }
}
