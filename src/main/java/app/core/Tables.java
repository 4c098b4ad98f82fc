package app.core;

import java.util.HashMap;

/**
 * The game's data tables by {@link TableKey}; each starts empty and is filled from the game's data.
 */
public final class Tables {
    public static final HashMap byKey = new HashMap();

    static {
        byKey.put(TableKey.AFFINITY, new AffinityTable());
    }
}
