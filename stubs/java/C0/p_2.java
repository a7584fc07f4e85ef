/* Stand-in for media3 AudioSink.Listener (a library internal that the shrinker merged into the app under this name). */
package C0;

public interface p_2 {
    void a(boolean enabled);

    void B(C0.m_2 config);

    void c(long positionUs);

    void e();

    void F(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void l();

    void m(Exception error);

    void q(C0.m_2 config);

    void r();

    void s();

    void z();
}
