package app.core;

/**
 * A decoration item as build mode places it: either a block of map tiles (rows by columns of
 * tile ids) or, for category 4 and large items, one sprite from a sprite sheet.
 */
public final class ItemInfo {
    /** The decoration category; 4 marks the sprite-drawn kind. */
    public byte category;
    /** Large items are drawn as one sprite instead of tiles. */
    public boolean large;
    /** The tile ids, row by row, offset by 512 into the map's tile set. */
    public short[] tileIds;
    /** The sprite sheet the sprite is read from. */
    public byte spriteSheet;
    public short spriteId;
    public int rows;
    public int columns;

    public int getRows() {
        return this.rows;
    }

    public int getColumns() {
        return this.columns;
    }

    public short getSpriteId() {
        return this.spriteId;
    }
}
