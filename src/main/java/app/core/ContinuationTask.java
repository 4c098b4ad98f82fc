/*
 * Continuation that, when resumed, stores the result, sets the top bit of state while keeping its
 * lower bits, and calls component.process with null and itself.
 */
package app.core;

public final class ContinuationTask extends ScopedContinuation {

    public SavedState savedLocal;
    public int state;
    public Object result;
    public final SuspendWorker component;

    public ContinuationTask(SuspendWorker component, Callback6 callback) {
        super(callback);
        this.component = component;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= 0x80000000;
        return this.component.process(null, this);
    }

}
