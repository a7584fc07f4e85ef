/* Stand-in for media3 DashMediaSource SNTP initialization callback (a library internal that the shrinker merged into the app under this name). */
package D0;

public class e {
    public D0.e v;

    public void w(Throwable error) {
    }

    public void a() {
    }
}
