package app.core;

/**
 * Dispatcher that hands runnables to the shared executor.
 */
public final class DispatcherSingleton extends AbstractKeyedContext {
    /** Shared instance. */
    public static final DispatcherSingleton INSTANCE = new DispatcherSingleton();

    /**
     * The context argument is ignored; every runnable goes to the shared executor under
     * the blocking task mode.
     */
    @Override
    public final void dispatch(ContextElement ctx, Runnable r) {
        ExecutorDispatcher.INSTANCE.executor.enqueue(r, DispatchModes.BLOCKING, false);
    }
}
