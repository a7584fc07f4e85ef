/* Stand-in for Cast service proxy (a library internal that the shrinker merged into the app under this name). */
package remote;

public class RemoteService extends com.google.android.gms.internal.cast.a_2 {
}
