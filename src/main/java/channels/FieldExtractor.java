/*
 * Supplies the sort key for the list sorts: mode 0 reads a Channel's name, and any other mode
 * reads an Event's name.
 */
package channels;

import java.util.function.Function;

public final class FieldExtractor implements Function {
    public final int type;
    public FieldExtractor(int type) { this.type = type; }
    @Override public Object apply(Object obj) {
        switch (type) {
            case 0:
                return ((Channel) obj).name;
            default:
                return ((Event) obj).name;
        }
    }
}
