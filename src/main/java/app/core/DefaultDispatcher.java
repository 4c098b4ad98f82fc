package app.core;

/**
 * Dispatcher for computing work: runs each block on a pool with one thread per processor (at
 * least two).
 */
public final class DefaultDispatcher extends AbstractKeyedContext {
    public static final DefaultDispatcher DEFAULT = new DefaultDispatcher();

    public final ChannelPolicy pool = new ChannelPolicy(Math.max(2, Runtime.getRuntime().availableProcessors()), "DefaultDispatcher-cpu-");

    @Override
    public void dispatch(ContextElement context, Runnable block) {
        pool.executor.execute(block);
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }
}
