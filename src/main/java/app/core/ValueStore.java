package app.core;

import java.util.HashMap;

/**
 * The game's map records, shared through INSTANCE: map headers by bank and id, the grid
 * variants (places on the map) by kind and id, and the tile data of categories 0 and 1 by item
 * id. Lookups of records not held give null, which callers show as an empty or "???" name.
 */
public final class ValueStore {
    public static final ValueStore INSTANCE = new ValueStore();

    /** Tile data of one category, by item id. */
    public static final class Pool {
        public final ShortKeyHashMap entries = new ShortKeyHashMap();
    }

    /** The tile data pools of categories 0 and 1. */
    public final Pool[] pool = { new Pool(), new Pool() };
    /** Map headers, keyed by bank in the high 16 bits and id in the low 16 bits. */
    public final HashMap<Integer, RecordHeader> records = new HashMap<>();
    /** Grid variants, keyed by kind in the high 16 bits and id in the low 16 bits. */
    public final HashMap<Integer, GridCell> variants = new HashMap<>();

    /** The map header of the given bank and id, or null. */
    public final RecordHeader lookup(byte bank, short id) {
        synchronized (this.records) {
            return this.records.get((bank << 16) | (id & 0xFFFF));
        }
    }

    /** The grid variant of the given kind and id, or null. */
    public final GridCell lookupVariant(int kind, int id) {
        synchronized (this.variants) {
            return this.variants.get((kind << 16) | (id & 0xFFFF));
        }
    }
}
