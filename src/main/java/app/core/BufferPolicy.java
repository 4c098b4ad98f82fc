package app.core;

import java.util.Collections;

/**
 * What a session store's stream does when reading the store fails (Pipeline): it logs the fault
 * and hands on an empty value instead, so the stream goes on.
 */
public final class BufferPolicy {
    public static final Logger2 LOG = LoggerFactory.getLogger(BufferPolicy.class);

    /** arity is the handler's argument count; completion its own continuation, null when fresh. */
    public BufferPolicy(int arity, Callback4 completion) {
    }

    /** Logs error and hands collector the empty value. */
    public Object handle(Reducer collector, Throwable error, Callback6 continuation) {
        LOG.warn("Error reading stored session data: " + error);
        return collector.reduce(Collections.emptyMap(), continuation);
    }
}
