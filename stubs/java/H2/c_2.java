/* Stand-in for an unidentified library request (a library internal that the shrinker merged into the app under this name). */
package H2;

public class c_2 {
}
