package app.core;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The sprite catalog: each sprite kind's cells (frames by variant) by sprite id. A kind's channel
 * is made the first time it is asked for; lookup of an id nothing has filed gives EMPTY, a cell
 * without frames.
 */
public final class FrameCatalog {
    public static final FrameCatalog INSTANCE = new FrameCatalog();
    /** The cell of a sprite the catalog does not hold. */
    public static final Cell EMPTY = new SortedItemTable();

    /** The channel of each sprite kind. */
    public final HashMap<Byte, AnimTypeQueue> channels = new HashMap<>();

    /** The sprite palettes of each ROM kind, by index (TableLoader colours its table's frames with them); filled as the ROMs are read. */
    public final HashMap<Byte, Palette[]> palettes = new HashMap<>();

    /** The channel of a sprite kind, made empty the first time. */
    public AnimTypeQueue channel(byte kind) {
        AnimTypeQueue channel = channels.get(kind);
        if (channel == null) {
            channel = new AnimTypeQueue(kind);
            channels.put(kind, channel);
        }
        return channel;
    }

    /** The cell of sprite id of a kind; EMPTY when none is filed. */
    public Cell lookup(byte kind, int id, boolean alt) {
        Cell cell = (Cell) channel(kind).entries.get((short) id);
        return cell != null ? cell : EMPTY;
    }

    /** The sprite ids that draw a swing effect with their sprite; filed with the catalog. */
    public static final HashSet<Short> swingEffects = new HashSet<>();

    /** Whether the sprite id draws a swing effect with its sprite. */
    public static boolean hasSwingEffect(short id) {
        return swingEffects.contains(id);
    }
}
