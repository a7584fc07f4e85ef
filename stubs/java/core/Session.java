/* Stand-in for media3 playback session (a library internal that the shrinker merged into the app under this name). */
package core;

public class Session {
    public Session owner;
    public boolean signaled;

    public void signal() {
        signaled = true;
    }
}
