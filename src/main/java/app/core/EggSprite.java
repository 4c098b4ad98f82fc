package app.core;

import java.util.HashMap;

/**
 * An egg sprite a mod replaces: the egg's id and the mod's files for it (six PNG frames) by name.
 */
public final class EggSprite {
    public final short id;
    public final HashMap<String, AssetKey> files = new HashMap<>();

    public EggSprite(short id) {
        this.id = id;
    }
}
