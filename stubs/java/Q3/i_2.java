/* Stand-in for Cast framework artwork loader (a library internal that the shrinker merged into the app under this name). */
package Q3;

public class i_2 {
    public static S3.b_2 v;

    public void e(android.graphics.Bitmap bitmap, int index) {
    }
}
