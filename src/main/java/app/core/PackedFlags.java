/*
 * Unpacks a 16-bit field: the index is in bits 0 to 9, special is bit 10, locked is bit 11 and the
 * tier is in bits 12 to 15. 0x2C05 gives tier 2, locked, special and index 5.
 */
package app.core;

public final class PackedFlags {
    public short flags;

    public final boolean isLocked() {
        return (this.flags & 0x800) != 0;
    }

    public final byte getTier() {
        return (byte) ((this.flags >> 12) & 0xF);
    }

    public final int getIndex() {
        return this.flags & 0x3FF;
    }

    public final boolean isSpecial() {
        return (this.flags & 0x400) != 0;
    }
}
