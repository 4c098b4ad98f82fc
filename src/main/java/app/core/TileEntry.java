package app.core;

/**
 * A palette row of the palette editor: the model archive id whose texture file holds the palette
 * (typeId) and the data offset of the palette record in that file's palette table.
 */
public final class TileEntry {
    public final int typeId;
    public final int dataOffset;

    public TileEntry(int typeId, int dataOffset) {
        this.typeId = typeId;
        this.dataOffset = dataOffset;
    }
}
