/* Stand-in for media3 AudioSink.Listener (a library internal that the shrinker merged into the app under this name). */
package platform;

public interface ReleaseListener {
    void onFormatReset(app.platform.MediaFormat format);

    void onUnderrun(int size, long durationMs, long elapsedMs);

    void onSilenceSkippingChanged(boolean enabled);

    void onPositionUpdate(long position);

    void onDone();

    void onAudioSinkError(Exception error);

    void onFormatApplied(app.platform.MediaFormat format);

    void onSinkReset();
}
