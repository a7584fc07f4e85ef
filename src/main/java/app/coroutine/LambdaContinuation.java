/*
 * Base for lambda-backed continuations that also report their parameter count through
 * FunctionBase.
 */
package app.coroutine;

import S6.n_2;
import S6.o_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

public abstract class LambdaContinuation extends ContinuationImpl implements FunctionBase {

    /**
     * Fixed at construction; getArity only reports it.
     */
    public final int arity;

    public LambdaContinuation(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        // With a completion the base rendering is used; without one the text comes from
        // o_2.a(this), checked non-null.
        if (completion != null) {
            return super.toString();
        }
        n_2.a.getClass();
        String string = o_2.a(this);
        Intrinsics.checkNotNullExpressionValue(string, "renderLambdaToString(...)");
        return string;
    }
}
