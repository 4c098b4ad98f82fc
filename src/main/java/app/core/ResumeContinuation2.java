/*
 * Continuation that stores the value it resumes with, marks label, and calls outer.execute again
 * with null and itself as the continuation argument.
 */
package app.core;

public final class ResumeContinuation2 extends ScopedContinuation {

    public final SuspendTask outer;
    public Object result;
    public int label;

    public ResumeContinuation2(SuspendTask outer, Callback6 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(null, this);
    }
}
