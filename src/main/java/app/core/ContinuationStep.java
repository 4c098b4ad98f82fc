/*
 * Holds the state of a suspended Connection call: invokeSuspend stores the value it resumes with,
 * sets the top bit of label and hands itself back to Connection.resume.
 */
package app.core;

public final class ContinuationStep extends ScopedContinuation {
    public final Connection coroutine;
    public Object result;
    public int label;
    public Marker7 caller;
    public Connection owner;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return Connection.resume(this.coroutine, this);
    }
    
    public ContinuationStep(final Connection coroutine, final Callback6 callback6) {
        super(callback6);
        this.coroutine = coroutine;
    }
}
