/* Stand-in for an unidentified library Provider (a library internal that the shrinker merged into the app under this name). */
package N2;

public interface e {
    Object p();
}
