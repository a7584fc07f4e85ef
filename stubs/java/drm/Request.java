/* Stand-in for media3 ExoMediaDrm.ProvisionRequest (a library internal that the shrinker merged into the app under this name). */
package drm;

public class Request {
}
