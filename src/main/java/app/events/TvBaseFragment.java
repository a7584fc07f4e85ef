/*
 * Base fragment the TV activity talks to, with default methods that do nothing.
 */
package app.events;

import androidx.fragment.app.Fragment;

/**
 * Base of the TV screens TvActivity hosts. TvActivity hands the D-pad keys to onKey and the search
 * text to filterChannels; scrollFlag tells it that UP stays inside the screen.
 */
public class TvBaseFragment extends Fragment {
    /**
     * Read by the host to decide whether an UP key stays inside this screen.
     */
    public boolean scrollFlag;
    /**
     * Flag for subclasses to record that their view exists; nothing here sets it.
     */
    public boolean viewCreated;

    /** Returns true when the screen used the key. */
    public boolean onKey(int action, int keyCode) {
        // The default uses no keys, so the host applies its own handling.
        return false;
    }

    /**
     * Does nothing by default; subclasses with a list override it to filter.
     */
    public void filterChannels(String query) {
    }
}
