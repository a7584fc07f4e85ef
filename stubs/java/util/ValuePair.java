/* Stand-in for androidx.core Pair (a library internal that the shrinker merged into the app under this name). */
package util;

/**
 * Has no equals or hashCode here, so pairs compare by identity, unlike androidx.core's Pair.
 */
public class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
