package tasks;

import java.util.concurrent.Executor;

/** Stand-in for Play services' Tasks.call(executor, callable): runs the job, returns its Task. */
public final class TaskUtils {
    private TaskUtils() {
    }

    public static Task executeFetch(Executor executor, Runnable job) {
        Task task = new Task();
        executor.execute(() -> {
            try {
                job.run();
                task.complete(true, null);
            } catch (RuntimeException e) {
                task.complete(false, e);
            }
        });
        return task;
    }
}
