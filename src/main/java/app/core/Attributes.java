package app.core;

import java.util.HashMap;

/**
 * The values a tile image is described with, by key (TileParams reads them): whether it is
 * flipped across and down, its colours, its width, its tile and its palette.
 */
public final class Attributes {
    public static final Object FLIP_X = new Object();
    public static final Object FLIP_Y = new Object();
    public static final Object COLOR = new Object();
    public static final Object WIDTH = new Object();
    public static final Object CHANNEL = new Object();
    public static final Object STRIDE = new Object();

    public final HashMap<Object, Object> values = new HashMap<>();

    /** The value under key, or null. */
    public Object get(Object key) {
        return this.values.get(key);
    }
}
