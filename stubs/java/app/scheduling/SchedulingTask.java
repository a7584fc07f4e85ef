package app.scheduling;

import java.util.List;

import app.common.Counter;
import app.downloads.DownloadManager;

/**
 * Stand-in for Fetch2's enqueue result lambda (kind 11): hands the enqueued requests to the success
 * Func, or the error to the error Func.
 */
public final class SchedulingTask {
    public final DownloadManager manager;
    public final Counter errorFunc;
    public final Counter successFunc;
    public final int kind;

    public SchedulingTask(DownloadManager manager, Counter errorFunc, Counter successFunc, int kind) {
        this.manager = manager;
        this.errorFunc = errorFunc;
        this.successFunc = successFunc;
        this.kind = kind;
    }

    public void done(List requests, Exception error) {
        if (error == null) {
            successFunc.call(requests.isEmpty() ? null : requests.get(0));
        } else {
            errorFunc.call(error);
        }
    }
}
