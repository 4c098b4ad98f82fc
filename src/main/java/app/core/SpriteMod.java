package app.core;

import java.util.HashMap;

/**
 * A sprite mod: the file it came from and the frame delays it gives its animated sprites, by
 * sprite id. Errors applying it go to the program's log and to the mod log.
 */
public final class SpriteMod {
    public static final Logger2 log = LoggerFactory.getLogger(SpriteMod.class);
    /** The log a mod's author reads. */
    public static final Logger2 modLog = LoggerFactory.getLogger("mods");

    /** The mod's file. */
    public final AssetKey file;
    public final Delays delays = new Delays();

    public SpriteMod(AssetKey file) {
        this.file = file;
    }

    /** The frame delays by sprite id. */
    public static final class Delays {
        public final HashMap<Short, int[]> byId = new HashMap<>();

        /** The delays given for the sprite id; null when the mod gives none. */
        public int[] lookup(short id) {
            return this.byId.get(id);
        }
    }
}
