package app.core;

/**
 * A monster's stats, in the order the server sends them: one value per stat in VALUES order.
 * NONE stands for no stat. id is the wire code and index the position in VALUES.
 */
public enum Callback5 {
    HP(0),
    ATTACK(1),
    DEFENSE(2),
    SPEED(3),
    SP_ATTACK(4),
    SP_DEFENSE(5),
    NONE(-1);

    /** The six stats, in wire order. */
    public static final Callback5[] VALUES = {HP, ATTACK, DEFENSE, SPEED, SP_ATTACK, SP_DEFENSE};
    public static final Callback5[] template = VALUES;
    /** The six stats in the order the screens list them: HP, attack, defense, sp. attack, sp. defense, speed. */
    public static final Callback5[] DISPLAY_ORDER = {HP, ATTACK, DEFENSE, SP_ATTACK, SP_DEFENSE, SPEED};
    public static final Callback5[] EMPTY = new Callback5[0];
    public static final Callback5 DEFAULT = NONE;
    /** The stats by wire code; lookup is the same registry. */
    public static final EnumRegistry byCode = new EnumRegistry();
    public static final EnumRegistry lookup = byCode;

    public final byte id;
    public final byte index;
    public final byte statIndex;
    public final byte bitIndex;
    public final byte slot;
    public final byte kind;
    /** True for NONE, which has no value of its own. */
    public final boolean hidden;
    public final boolean absent;
    /** True for a stat that lives only in battle and has no individual value. */
    public final boolean battleOnly;
    /** Terms of the stat formula: ((2 base + iv + ev / 4 + offset) * level / 100 + extra). */
    public final int offset;
    public final int extra;

    Callback5(int id) {
        this.id = (byte) id;
        this.index = (byte) id;
        this.statIndex = (byte) id;
        this.bitIndex = (byte) id;
        this.slot = (byte) id;
        this.kind = (byte) id;
        this.hidden = id < 0;
        this.absent = id < 0;
        this.battleOnly = id < 0;
        this.offset = id == 0 ? 100 : 0;
        this.extra = id == 0 ? 10 : 5;
    }

    static {
        for (Callback5 stat : VALUES) {
            byCode.put(stat.id, stat);
        }
    }

    /** The stat with this wire code, or NONE for a code that names no stat. */
    public static Callback5 fromId(int id) {
        return id >= 0 && id < VALUES.length ? VALUES[id] : NONE;
    }

    public static Callback5 fromByte(byte id) { return fromId(id); }
    public static Callback5 fromIndex(int index) { return fromId(index); }

    /** The stats whose bit (1 << id) is set in mask, in VALUES order. */
    public static Callback5[] arrayOf(byte mask) {
        int count = Integer.bitCount(mask & 0x3f);
        Callback5[] stats = new Callback5[count];
        int n = 0;
        for (Callback5 stat : VALUES) {
            if ((mask & (1 << stat.id)) != 0) {
                stats[n++] = stat;
            }
        }
        return stats;
    }

    /** A zeroed buffer of size bytes. */
    public static byte[] ofSize(int size) {
        return new byte[size];
    }

    /** One byte per stat, low byte first: the stat at index i gets bits 8i..8i+7 of packed. */
    public static byte[] splitBytes(long packed) {
        byte[] out = new byte[VALUES.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (packed >>> (8 * i));
        }
        return out;
    }
}
