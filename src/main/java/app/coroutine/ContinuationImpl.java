/*
 * Coroutine continuation base that keeps a CoroutineContext, inherited from the completion by
 * default, and the interceptor-wrapped continuation in intercepted. releaseIntercepted waits while
 * the wrapper's g7.h.C field holds g7.a_2.d, calls s() on a b7.f_2 found there, then sets
 * intercepted to CompletedContinuation.INSTANCE.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ContinuationImpl extends BaseContinuationImpl {
    public final CoroutineContext context;

    /**
     * Null or this means no wrapper exists, and release skips straight to the final assignment.
     */
    public transient Continuation intercepted;

    public ContinuationImpl(Continuation completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext result = context;
        // The context is null only when built from a null completion; checkNotNull then throws
        // rather than returning null.
        Intrinsics.checkNotNull(result);
        return result;
    }

    @Override
    public void releaseIntercepted() {
        Continuation intercepted = this.intercepted;

        if (intercepted != null && intercepted != this) {
            CoroutineContext.Element element = getContext().get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);

            ContinuationInterceptor interceptor = (ContinuationInterceptor) element;
            g7.h interceptedCoroutine = (g7.h) intercepted;

            // Wait until no other thread holds the reusable continuation claimed.
            final AtomicReferenceFieldUpdater updater = g7.h.C;
            do {
            } while (updater.get(interceptedCoroutine) == g7.a_2.d);

            // Read again after the wait, so the value tested is the settled one.
            Object result = updater.get(interceptedCoroutine);
            b7.f_2 job = null;

            if (result instanceof b7.f_2) {
                job = (b7.f_2) result;
            }
            if (job != null) {
                job.s();
            }
        }

        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public ContinuationImpl(Continuation completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }
}
