/* Stand-in for media3 DashMediaSource manifest loader error thrower (a library internal that the shrinker merged into the app under this name). */
package D0;

public class h {
    public D0.h A;
    public D0.a_2 C;

    public void b() {
    }
}
