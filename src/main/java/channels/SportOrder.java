/*
 * Ranks a Category by its name's position in the given list; names not in the list get
 * Integer.MAX_VALUE, so they sort last.
 */
package channels;

import java.util.List;
import java.util.function.ToIntFunction;

public final class SportOrder implements ToIntFunction {
    public final List order;
    public SportOrder(List order) { this.order = order; }
    @Override public int applyAsInt(Object obj) {
        Category c = (Category) obj;
        int index = order.indexOf(c.name);
        return index == -1 ? Integer.MAX_VALUE : index;
    }
}
