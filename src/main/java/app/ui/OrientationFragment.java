/*
 * Base fragment that turns configuration changes into a column count for its subclasses.
 * onConfigurationChanged reads isLandscape() and calls onLayoutModeChanged, which, like loadData,
 * does nothing unless overridden.
 */
package app.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public abstract class OrientationFragment extends Fragment {
    /**
     * When true, rotations pass the compact counts 2 or 1 instead of 5 or 3.
     */
    public boolean compactGrid = false;
    
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // For example, with compactGrid false a landscape window passes 5 and a portrait one
        // passes 3. Split screen counts as portrait.
        if (isLandscape()) {
            if (compactGrid) {
                onLayoutModeChanged(2);
            } else {
                onLayoutModeChanged(5);
            }
        } else {
            if (compactGrid) {
                onLayoutModeChanged(1);
            } else {
                onLayoutModeChanged(3);
            }
        }
    }
    
    
    public void onLayoutModeChanged(int mode) {
    }
    
    public void loadData() {
    }
    
    /**
     * Returns true only for landscape outside multi-window mode, so split screen counts as
     * portrait. An IllegalStateException from getResources() yields false.
     */
    public final boolean isLandscape() {
        try {
            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            boolean landscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
            
            boolean inMultiWindow = false;
            // isInMultiWindowMode exists only from API 24 (N), so on older systems the window is
            // treated as not being in multi-window mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // A null activity throws here and is caught, which leaves inMultiWindow false.
                    inMultiWindow = getActivity().isInMultiWindowMode();
                } catch (Exception ignored) {
                }
            }
            if (landscape && !inMultiWindow) {
                return true;
            }
        } catch (IllegalStateException ignored) {
        }
        return false;
    }
}
