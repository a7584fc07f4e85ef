/* Stand-in for media3 FfmpegAudioRenderer (decoder-ffmpeg is not served) (a library internal that the shrinker merged into the app under this name). */
package androidx.media3.decoder.ffmpeg;

public class c_2 {
    public t4.I0_2 M;
    public boolean d0;
    public boolean j0;
}
