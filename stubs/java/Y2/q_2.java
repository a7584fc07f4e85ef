/* Stand-in for Glide ModelCache (a library internal that the shrinker merged into the app under this name). */
package Y2;

public class q_2 {
    public final long size;

    public q_2(long size) {
        this.size = size;
    }
}
