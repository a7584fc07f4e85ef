package app.tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for Fetch2's HandlerWrapper: runs the download jobs, one at a time, off the main thread. */
public final class Dispatcher {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void execute(Runnable job) {
        executor.execute(job);
    }
}
