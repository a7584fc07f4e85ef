/* Stand-in for Cast framework artwork callback (a library internal that the shrinker merged into the app under this name). */
package Q3;

public interface a_2 {
    void C(android.graphics.Bitmap bitmap);
}
