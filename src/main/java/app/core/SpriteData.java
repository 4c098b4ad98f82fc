/*
 * Holds a sprite's header, two tile arrays each paired with its own count, and an x/y offset as
 * shorts. Every field is final and set in the constructor, which stores the arrays without copying
 * them.
 */
package app.core;

public final class SpriteData {

    public final SortableRecord[] primaryTiles;
    public final int primaryCount;
    public final SortableRecord[] secondaryTiles;
    public final int secondaryCount;
    public final EpisodeType header;
    public final short offsetX;
    public final short offsetY;

    public SpriteData(EpisodeType header, SortableRecord[] primaryTiles, int primaryCount, SortableRecord[] secondaryTiles, int secondaryCount, short offsetX, short offsetY) {
        this.header = header;
        this.primaryTiles = primaryTiles;
        this.primaryCount = primaryCount;
        this.secondaryTiles = secondaryTiles;
        this.secondaryCount = secondaryCount;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

}
