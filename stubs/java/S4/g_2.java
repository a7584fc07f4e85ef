/* Stand-in for an unidentified library object (a library internal that the shrinker merged into the app under this name). */
package S4;

public class g_2 {
}
