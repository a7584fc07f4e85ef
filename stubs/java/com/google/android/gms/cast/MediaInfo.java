/* Stand-in for Cast MediaInfo (the Cast SDK is not served) (a library internal that the shrinker merged into the app under this name). */
package com.google.android.gms.cast;

public class MediaInfo {
}
