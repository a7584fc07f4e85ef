/*
 * Turns an uncaught exception's full stack trace into text, starts CrashActivity in a fresh task
 * with that text, and then calls the handler that was the default when this one was constructed.
 */
package crash;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The default uncaught-exception handler: it opens the crash screen with the stack trace, then
 * hands the exception on to the handler that was installed before it.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        this.context = context;
        // Captured at construction, not at crash time. Chaining to it keeps the platform's usual
        // crash handling, such as ending the process.
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        try {
            Intent intent = new Intent(context, CrashActivity.class);
            intent.putExtra("error", trace.toString());
            // NEW_TASK is needed because the context may not be an Activity. CLEAR_TASK removes
            // the crashed task's activities, so the crash screen stands alone.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // A failure to show the screen is only logged, so the previous handler below still
            // runs.
            Log.e("CrashHandler", "crash screen not shown", e);
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
