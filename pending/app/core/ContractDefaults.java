package app.core;

import java.util.Collections;
import java.util.Map;

/**
 * Shared empty values handed out where a result has nothing to carry.
 */
public final class ContractDefaults {
    /** The empty, unmodifiable map. */
    public static final Map EMPTY = Collections.emptyMap();

    private ContractDefaults() {
    }
}
