/* Stand-in for Cast framework Logger (a library internal that the shrinker merged into the app under this name). */
package S3;

public class b_2 {
}
