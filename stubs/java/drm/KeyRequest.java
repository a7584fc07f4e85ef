/* Stand-in for media3 ExoMediaDrm.KeyRequest (a library internal that the shrinker merged into the app under this name). */
package drm;

public class KeyRequest {
}
