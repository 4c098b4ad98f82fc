package app.core;

import java.util.Collections;
import java.util.Map;

/** Shared empty values handed out in place of new empty ones. */
public final class ContractDefaults {

    /** The shared empty map. */
    public static final Map EMPTY = Collections.emptyMap();

    private ContractDefaults() {
    }
}
