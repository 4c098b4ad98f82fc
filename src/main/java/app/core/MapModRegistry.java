package app.core;

import java.util.HashMap;

/**
 * The map mods in use: per map id, the mod entry that replaces the map and the mod file it is read
 * from. MapData loads a registered map from its TMX file instead of the ROM's. Nothing registers
 * a mod in this build, so every lookup finds none.
 */
public final class MapModRegistry {
    public static final MapModRegistry INSTANCE = new MapModRegistry();
    public static final Logger2 LOG = LoggerFactory.getLogger(MapModRegistry.class);

    /** Map id (Short) to its ModEntry. */
    public final HashMap<Short, ModEntry> entries = new HashMap<>();
    /** Map id (Short) to the ModFile its entry is read from. */
    public final HashMap<Short, ModFile> files = new HashMap<>();
}
