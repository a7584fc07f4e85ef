package app.common;

/**
 * Stand-in for Fetch2's Func callbacks passed to enqueue (kind 18: ignore the value). It counts the
 * values it was called with.
 */
public final class Counter {
    public final int kind;
    public int count;

    public Counter(int kind) {
        this.kind = kind;
    }

    public synchronized void call(Object value) {
        count++;
    }
}
