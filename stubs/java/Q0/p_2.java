/* Stand-in for media3 Loader.Callback (a library internal that the shrinker merged into the app under this name). */
package Q0;

public interface p_2 {
    B1.f_2 E(Q0.l_2 loadable, long elapsedMs, long durationMs, java.io.IOException error, int errorCount);

    void i(Q0.l_2 loadable, long elapsedMs, long durationMs);

    void j(Q0.l_2 loadable, long elapsedMs, long durationMs, boolean released);
}
