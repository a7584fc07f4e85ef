/* Stand-in for media3 DashMediaSource manifest error (a library internal that the shrinker merged into the app under this name). */
package D0;

public class a_2 extends java.io.IOException {
}
