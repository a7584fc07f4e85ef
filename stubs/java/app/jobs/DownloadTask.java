package app.jobs;

import java.util.List;

import app.common.Counter;
import app.downloads.DownloadManager;
import app.downloads.DownloadRequest;
import app.scheduling.SchedulingTask;

/**
 * Stand-in for the job Fetch2's enqueue posts to its handler: it enqueues the requests, tells the
 * result lambda, and (here) downloads them one after the other on the dispatcher's thread.
 */
public final class DownloadTask implements Runnable {
    public final List requests;
    public final DownloadManager manager;
    public final Counter errorFunc;
    public final SchedulingTask result;

    public DownloadTask(List requests, DownloadManager manager, Counter errorFunc, SchedulingTask result) {
        this.requests = requests;
        this.manager = manager;
        this.errorFunc = errorFunc;
        this.result = result;
    }

    @Override
    public void run() {
        // Always passes a null error, so the error Func never runs, whereas Fetch calls it when an
        // enqueue fails.
        result.done(requests, null);
        for (Object request : requests) {
            manager.download((DownloadRequest) request);
        }
    }
}
