/*
 * Static factories for comparators: one that compares by an extracted key and tolerates null keys,
 * and a case-insensitive text order.
 */
package common;

import java.util.Comparator;
import java.util.function.Function;

/** The orderings the channel and event lists are sorted by. */
public final class SortOrders {
    private SortOrders() {
    }

    /** Compares by the value the extractor reads, in its natural order; nulls first. */
    public static Comparator comparingBy(Function extractor) {
        // nullsFirst puts elements whose key is null ahead of the rest instead of throwing.
        // Non-null keys must be Comparable, or compare throws ClassCastException.
        return Comparator.comparing(extractor, Comparator.nullsFirst(Comparator.naturalOrder()));
    }

    /** Text compared without regard to case. */
    public static Comparator<String> textOrder() {
        // "apple" sorts before "Banana" here, while natural order puts "Banana" first because
        // uppercase letters sort before lowercase.
        return String.CASE_INSENSITIVE_ORDER;
    }
}
