/*
 * Forwards resumeWith to the delegate and reports the stored context; copy returns the delegate
 * itself when it is Copyable, otherwise null.
 */
package app.core;

public final class StackFrameContinuation implements Callback6, Copyable {
    public final Callback6 delegate;
    public final ContextElement context;

    public StackFrameContinuation(Callback6 delegate, ContextElement context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final Copyable copy() {
        return this.delegate instanceof Copyable ? (Copyable) this.delegate : null;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }

    @Override
    public final ContextElement getContext() {
        return this.context;
    }
}
