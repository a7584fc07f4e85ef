/* Stand-in for an unidentified library object (a library internal that the shrinker merged into the app under this name). */
package V3;

public class i_2 {
}
