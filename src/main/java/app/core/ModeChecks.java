package app.core;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The players whose chat lines the client drops (EngineConfig.sendPacket), by key.
 */
public abstract class ModeChecks {
    /** The keys of the ignored players. */
    public static final Set<TimeSpan> ignored = ConcurrentHashMap.newKeySet();

    /** Whether lines from the player with this key are dropped. */
    public static boolean isIgnored(TimeSpan key) {
        return ignored.contains(key);
    }
}
