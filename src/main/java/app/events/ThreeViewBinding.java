/*
 * Generic holder of up to three views plus an optional root, all typed as Object. kind records
 * which layout it holds; callers cast each view to its widget class.
 */
package app.events;

/** A view-binding holder shared by several layouts: root (when given) and three views first, second, third; kind tells which layout. */
public final class ThreeViewBinding {
    public final Object root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ThreeViewBinding(Object first, Object second, Object third, int kind) {
        // Shorter form for layouts without a separate root; root stays null.
        this(null, first, second, third, kind);
    }

    public ThreeViewBinding(Object root, Object first, Object second, Object third, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
