package app.core;

/**
 * The drawing size of a map object of kind 2 (an item on the map): its span and margin, which
 * Npc uses when the object sets none of its own.
 */
public final class MapItemDef {
    /** The span and margin of an item with no definition. */
    public static final MapItemDef EMPTY = new MapItemDef((byte) 0, (byte) 0);

    public final byte span;
    public final byte margin;

    public MapItemDef(byte span, byte margin) {
        this.span = span;
        this.margin = margin;
    }
}
