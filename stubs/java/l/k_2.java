/* Stand-in for appcompat MenuBuilder (a library internal that the shrinker merged into the app under this name). */
package l;

/**
 * Empty here, while appcompat's MenuBuilder holds and manages the menu's items.
 */
public class k_2 {
}
