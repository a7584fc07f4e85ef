/*
 * Keeps the views of the TV splash layout in final fields, set once in the constructor. These are
 * the root, the animation view, the loading layout, the lyOffline layout, three MaterialButtons
 * and a fragment container. Nothing here inflates or finds views, so the caller must supply each
 * one. The binding never changes after construction.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/** View binding of layout activity_tv_splash. */
public final class ActivityTvSplashBinding {
    public final LinearLayout root;
    public final MaterialButton clearDataButton;
    public final RelativeLayout loadingLayout;
    public final LinearLayout lyOffline;
    public final MaterialButton refreshButton;
    public final LottieAnimationView splashAnimView;
    public final FragmentContainerView updateFragmentContainer;
    public final MaterialButton wifiSettingButton;

    public ActivityTvSplashBinding(LinearLayout root, MaterialButton clearDataButton, RelativeLayout loadingLayout,
            LinearLayout lyOffline, MaterialButton refreshButton, LottieAnimationView splashAnimView,
            FragmentContainerView updateFragmentContainer, MaterialButton wifiSettingButton) {
        this.root = root;
        this.clearDataButton = clearDataButton;
        this.loadingLayout = loadingLayout;
        this.lyOffline = lyOffline;
        this.refreshButton = refreshButton;
        this.splashAnimView = splashAnimView;
        this.updateFragmentContainer = updateFragmentContainer;
        this.wifiSettingButton = wifiSettingButton;
    }
}
