package app.core;

import java.util.HashMap;

/**
 * A species' affinity by its code (Short to {@link Affinity}); a code not listed has none.
 */
public final class AffinityTable {
    public final HashMap entries = new HashMap();
}
