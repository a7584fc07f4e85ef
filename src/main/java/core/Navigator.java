/*
 * Wraps one final MainActivity reference for the callers that reach the activity through it.
 */
package core;

import com.zenvero.live.MainActivity;

/** Hands MainActivity to the fragments and listeners that call back into it. */
public class Navigator {
    public final MainActivity activity;

    public Navigator(MainActivity activity) {
        this.activity = activity;
    }
}
