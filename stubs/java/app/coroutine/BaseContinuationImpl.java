/* Stand-in for kotlin.coroutines.jvm.internal.BaseContinuationImpl (a library internal that the shrinker merged into the app under this name). */
package app.coroutine;

import kotlin.coroutines.Continuation;

public abstract class BaseContinuationImpl implements Continuation {
    public final Continuation completion;

    public BaseContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public void releaseIntercepted() {
    }

    /**
     * Passes the result straight on to completion, whereas Kotlin's version first runs
     * invokeSuspend.
     */
    @Override
    public void resumeWith(Object result) {
        releaseIntercepted();
        if (completion != null) {
            completion.resumeWith(result);
        }
    }
}
