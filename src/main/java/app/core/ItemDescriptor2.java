/*
 * Describes an item by label and type codes and resolves a display name, falling back to a catalog
 * entry when the label is empty.
 */
package app.core;

import java.util.ArrayList;

public final class ItemDescriptor2 {
    public short code;
    public String description;
    public String label;
    public int ordinal;
    public byte type;
    public byte kind;
    public byte flags;
    public ArrayList children;
    public int count;

    /**
     * Returns the label unless it is empty; in that case the catalog entry's name is used if one
     * is found, and with no entry the empty label is returned.
     */
    public final String getDisplayName() {
        String name = this.label;
        if (name.isEmpty() && this.lookupMetadata() != null) {
            return this.lookupMetadata().getName();
        }
        return name;
    }

    public final TypedRecord lookupMetadata() {
        SlotTable5 catalog = SlotTable5.DEFAULT;
        // Maps the type byte to a catalog entry code, for example 0x10 to 0x105; any unlisted type
        // passes -1 to findEntry.
        int entryCode = switch (this.type) {
            case 0x10 -> 0x105;
            case 0x11 -> 0x106;
            case 0x12 -> 0x107;
            case 0x13 -> 0x108;
            case 0x14 -> 0x14f;
            case 0x4 -> 0x207;
            case 0x5 -> 0x10d;
            case 0x9 -> 0x109;
            case 0xa -> 0x10a;
            case 0xb -> 0x10b;
            case 0xc -> 0x10c;
            case 0xd -> 0x10e;
            case 0xe -> 0x10f;
            case 0xf -> 0x110;
            default -> -1;
        };
        return catalog.findEntry(this.kind, (short) entryCode);
    }
}
