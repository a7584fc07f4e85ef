/* Stand-in for media3 MediaCodecAudioRenderer (a library internal that the shrinker merged into the app under this name). */
package platform;

public class Player extends core.PlayerBase {
    public dispatch.EventDispatcher eventDispatcher;
    public boolean positionDiscontinuity;
    public boolean sinkReset;
    public core.Session session;
}
