package android.support.v4.media.session;

/** A view-binding holder shared by several layouts: root (when given) and three views w, x, y; kind tells which layout. */
public final class y_2 {
    public final Object root;
    public final Object w;
    public final Object x;
    public final Object y;
    public final int kind;

    public y_2(Object w, Object x, Object y, int kind) {
        this(null, w, x, y, kind);
    }

    public y_2(Object root, Object w, Object x, Object y, int kind) {
        this.root = root;
        this.w = w;
        this.x = x;
        this.y = y;
        this.kind = kind;
    }
}
