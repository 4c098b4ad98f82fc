package app.core;

import java.util.function.Function;

/**
 * The sprite mods' mapping of an image file to its sprite (IntKeyMap.applyMods, cases 14 and 18:
 * a battle sprite's and an egg sprite's frames).
 */
public final class SpriteMapper implements Function<Object, Object> {
    public final int kind;

    public SpriteMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object file) {
        return new StaticSprite((AssetKey) file);
    }
}
