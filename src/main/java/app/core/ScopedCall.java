/*
 * Wraps a continuation and manages a per-thread context value around its resumption. afterResume
 * first puts back any value saved by saveContext, then installs the wrapped callback's context and
 * resumes it. In a finally block it restores the previous value, except when a ScopedCall found
 * for that context has its flag set but nothing saved on the current thread.
 */
package app.core;

public final class ScopedCall extends ProxyNode {
    /**
     * Holds a Pair3 of context and saved value for each thread; threadLocalIsSet records that a
     * save has happened.
     */
    public final ThreadLocal contextHolder = new ThreadLocal();

    /**
     * Adds IdentityKey to the context when it is absent. Unless ColorMode.KEY holds an
     * AbstractKeyedContext, this thread's current value is read, put back at once, and saved for
     * resumeWith.
     */
    public ScopedCall(final Callback6 continuation, ContextElement context) {
        super(continuation, context.get(IdentityKey.INSTANCE) == null ? context.plus(IdentityKey.INSTANCE) : context);
        if (!(continuation.getContext().get(ColorMode.KEY) instanceof AbstractKeyedContext)) {
            final Object oldValue = CharUtils.updateContext(context, null);
            CharUtils.restoreContext(context, oldValue);
            saveContext(context, oldValue);
        }
    }

    public final boolean wasContextStale() {
        // Clears this thread's slot in every case, and returns false only when a save was made but
        // this thread's slot is already empty.
        final var isInvalid = threadLocalIsSet && contextHolder.get() == null;
        contextHolder.remove();
        return !isInvalid;
    }

    @Override public final void afterResume(Object result) {
        // Restore the context saved for this thread before resuming
        if (threadLocalIsSet) {
            final var state = (Pair3) contextHolder.get();
            if (state != null) {
                final var context = (ContextElement) state.first;
                CharUtils.restoreContext(context, state.second);
            }
            contextHolder.remove();
        }
        result = CoroutineScopes.toResult(result);
        final var callback = this.wrapped;
        Object oldValue;
        ContextElement context;
        context = callback.getContext();
        oldValue = CharUtils.updateContext(context, null);
        ScopedCall value = null;
        // NO_STATE means nothing was installed, so no ScopedCall is looked up and the context is
        // always restored afterwards.
        if (oldValue != ContextUtils.NO_STATE) {
            value = ContextUtils.findScopedCall(callback, context, oldValue);
        }
        try {
            callback.resumeWith(result);
        } finally {
            if (value == null || value.wasContextStale()) {
                CharUtils.restoreContext(context, oldValue);
            }
        }
    }

    public final void saveContext(ContextElement context, Object oldValue) {
        threadLocalIsSet = true;
        contextHolder.set(new Pair3(context, oldValue));
    }

    /**
     * volatile makes a flag set on one thread visible when afterResume runs on another.
     */
    private volatile boolean threadLocalIsSet;
}
