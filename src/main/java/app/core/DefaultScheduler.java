/*
 * Holds the executor, backend registry, store, clock source and handler passed at construction; it
 * has no behavior of its own.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class DefaultScheduler {
    /**
     * Named after TransportRegistry, so records go under that class's logger.
     */
    public static final Logger LOGGER = Logger.getLogger(
        TransportRegistry.class.getName()
    );

    public final Executor executor;
    public final BackendRegistry channel;
    public final Marker36 store;
    public final ClosableSource clock;
    public final Flagged handler;

    public DefaultScheduler(
        Executor executor,
        BackendRegistry channel,
        Marker36 store,
        ClosableSource clock,
        Flagged handler
    ) {
        this.executor = executor;
        this.channel = channel;
        this.store = store;
        this.clock = clock;
        this.handler = handler;
    }
}
