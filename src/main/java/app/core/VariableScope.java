package app.core;

import java.util.HashMap;

/**
 * The offsets of the data tables inside one kind of ROM, looked up by the keys below. The values
 * come from the game's data for each ROM kind; none ship, so an unset key fails when resolved.
 * The shared instance also keeps the decoded tile pixels by kind and id.
 */
public final class VariableScope {
    public static final int MAIN = 0;
    public static final int DATA_OFFSET = 1;
    public static final int FIRST_CACHE_KEY = 2;
    public static final int SECOND_CACHE_KEY = 3;
    public static final int FIRST_SECTION = 4;
    public static final int SECOND_SECTION = 5;
    public static final int FIRST_SOURCE_KEY = 6;
    public static final int SECOND_SOURCE_KEY = 7;
    public static final int BADGE_TILES = 8;
    public static final int FRAME_TILES = 9;
    public static final int ITEM_TILES = 10;
    public static final int ITEM_PALETTE = 11;
    public static final int SHARED_PALETTE = 12;
    public static final int HEIGHT = 13;
    public static final int LAYER_COUNT = 14;
    public static final int LAYER_OFFSET_A = 15;
    public static final int LAYER_OFFSET_B = 16;
    public static final int LAYER_OFFSET_C = 17;
    public static final int LAYER_OFFSET_D = 18;
    public static final int PANEL_OFFSET = 19;
    public static final int SCREEN_MAP = 20;
    public static final int SCREEN_PALETTE = 21;
    public static final int SCREEN_TILES = 22;
    public static final int STRIPE_OFFSET = 23;
    public static final int TILE_TABLE_OFFSET = 24;
    public static final int PALETTE_KEY_0 = 25;
    public static final int PALETTE_KEY_1 = 26;
    public static final int SHEET_HEADER = 27;
    public static final int SHEET_IDS = 28;
    public static final int SIZE_KEY_0 = 29;
    public static final int SIZE_KEY_1 = 30;
    public static final int TABLE_ID = 31;
    public static final int BASE = 32;
    private static final HashMap<Byte, VariableScope> BY_TYPE = new HashMap<>();
    public static final VariableScope shared = new VariableScope((byte) -1);
    public final byte type;
    public final HashMap<Integer, Integer> offsets = new HashMap<>();
    public final HashMap<Integer, short[]> pixels = new HashMap<>();

    public VariableScope(byte type) {
        this.type = type;
    }

    /** The one table of a ROM kind, made empty on first use. */
    public static synchronized VariableScope forType(byte type) {
        return BY_TYPE.computeIfAbsent(type, VariableScope::new);
    }

    public final void put(int key, int offset) {
        this.offsets.put(key, offset);
    }

    public final int resolve(int key) {
        Integer offset = this.offsets.get(key);
        if (offset == null) {
            throw new IllegalStateException("No offset " + key + " for rom kind " + this.type);
        }
        return offset;
    }

    /** Keeps a tile's decoded pixels under its kind and id; a later put replaces an earlier one. */
    public final synchronized void putPixels(byte kind, short id, short[] pixels) {
        this.pixels.put((kind << 16) | (id & 0xffff), pixels);
    }
}
