package app.core;

import java.util.Collections;

/**
 * What a session data store holds again when its file cannot be read: nothing. PRIMARY serves the
 * primary file's store and SECONDARY the secondary's (ServiceFactory); both log the fault.
 */
public final class CacheKind implements ValueFunction {
    public static final Logger2 LOG = LoggerFactory.getLogger(CacheKind.class);
    public static final CacheKind PRIMARY = new CacheKind(0);
    public static final CacheKind SECONDARY = new CacheKind(1);

    public final int kind;

    public CacheKind(int kind) {
        this.kind = kind;
    }

    /** Logs the read fault and starts the store over empty. */
    @Override
    public Object evaluate(Object fault) {
        LOG.warn("Session data store " + this.kind + " unreadable, starting empty: " + fault);
        return Collections.emptyMap();
    }
}
