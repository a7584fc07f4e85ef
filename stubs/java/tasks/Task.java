package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.google.android.gms.tasks.Task: a result that completes once; listeners run on
 * the main thread.
 */
public class Task {
    private boolean complete, successful;
    private Exception exception;
    private final List<OnCompleteListener> listeners = new ArrayList<>();

    public static Task completed(boolean successful, Exception exception) {
        Task task = new Task();
        task.complete(successful, exception);
        return task;
    }

    /** A task that completes with the given outcome on the main thread's next turn. */
    public static Task completedLater(boolean successful) {
        Task task = new Task();
        new Handler(Looper.getMainLooper()).post(() -> task.complete(successful, null));
        return task;
    }

    synchronized void complete(boolean successful, Exception exception) {
        if (complete) {
            return;
        }
        this.complete = true;
        this.successful = successful;
        this.exception = exception;
        for (OnCompleteListener listener : listeners) {
            post(listener);
        }
        listeners.clear();
    }

    public synchronized Task addOnCompleteListener(OnCompleteListener listener) {
        if (complete) {
            post(listener);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    private void post(OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return successful;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
