package app.core;

import java.util.stream.Stream;

/**
 * Collects a stream into an array of the element type its kind names (IntKeyMap.applyMods, kinds
 * 13 and 17: the frames of a mod's sprite, StaticSprite).
 */
public final class StreamArrays {
    public static Object[] toArray(int kind, Stream stream) {
        return (Object[]) stream.toArray(StaticSprite[]::new);
    }
}
