/*
 * Pairs a byte code with a short flags value. VALUES holds four entries with codes 0–3, the first
 * being the DEFAULT instance itself. The constructor narrows value to a byte, so 300 becomes 44.
 */
package app.core;

public final class TypeEntry {
    public static final TypeEntry DEFAULT = new TypeEntry(0, (short) 1);
    public static final TypeEntry[] VALUES = new TypeEntry[]{DEFAULT, new TypeEntry(1, (short) 1), new TypeEntry(2, (short) 99), new TypeEntry(3, (short) 1)}.clone();
    public final byte code;
    public final short flags;

    public TypeEntry(int value, short flags) {
        this.code = (byte) value;
        this.flags = flags;
    }
}
