/* Stand-in for media3 BasePlayer (a library internal that the shrinker merged into the app under this name). */
package playerbase;

public abstract class PlayerBase implements media.PlayerApi {
    public boolean isCommandAvailable(int command) {
        return false;
    }
}
