/* Stand-in for Lottie network cache provider (a library internal that the shrinker merged into the app under this name). */
package M0;

public class T_2 {
    public Object w_3;
}
