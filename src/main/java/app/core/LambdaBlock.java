package app.core;

import java.io.Serializable;

/**
 * Base of the continuations that run a suspending body step by step. resumeWith runs
 * invokeSuspend; when the body finishes (does not return COROUTINE_SUSPENDED) its result, or the
 * FailureResult of what it threw, is handed on to descriptor, the continuation that called it.
 * Chains of such continuations are walked in a loop rather than by recursion.
 */
public abstract class LambdaBlock implements Callback6, Serializable {
    private static final long serialVersionUID = 1L;

    /** The continuation to resume with this body's result; null for a lambda not yet started. */
    public final Callback6 descriptor;

    public LambdaBlock(Callback6 completion) {
        this.descriptor = completion;
    }

    /** Runs the body from its saved state with the value it was resumed with. */
    public abstract Object invokeSuspend(Object result);

    /** Frees the intercepted continuation once the body has finished. */
    public void releaseIntercepted() {
    }

    /** Makes a fresh instance bound to value and completion; lambdas that can be started override it. */
    public Callback6 create(Object value, Callback6 completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    /** Makes a fresh instance bound to completion; lambdas that can be started override it. */
    public Callback6 create(Callback6 completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    @Override
    public final void resumeWith(Object result) {
        LambdaBlock current = this;
        Object param = result;
        while (true) {
            Callback6 completion = current.descriptor;
            if (completion == null) {
                throw new IllegalStateException("Trying to resume a continuation without completion");
            }
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable e) {
                outcome = new FailureResult(e);
            }
            current.releaseIntercepted();
            if (completion instanceof LambdaBlock) {
                current = (LambdaBlock) completion;
                param = outcome;
            } else {
                completion.resumeWith(outcome);
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
