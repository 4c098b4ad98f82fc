package app.core;

import java.nio.ByteBuffer;

/**
 * One of the two block layouts a map's tile set is built from (AtlasBuilder): its regions and the
 * pixmaps it packs. The ROM layout of the blocks is not in the code, so a layout holds the number
 * of blank regions its caller asks for and packs no pixels.
 */
public final class PageLayout {
    public final ReadonlyIterable pageData;
    public final BufferSource source;
    public final PageLayout previous;

    public PageLayout(int count, BufferSource source, PageLayout previous) {
        this.source = source;
        this.previous = previous;
        BlockType[] regions = new BlockType[count];
        for (int i = 0; i < count; i++) {
            // The block's bytes are not read: the format isn't in the code.
            BlockType region = new BlockType();
            region.id = i;
            regions[i] = region;
        }
        this.pageData = new ReadonlyIterable(regions);
    }

    /** The number of regions the layout holds. */
    public final int regionCount() {
        return this.pageData.array.length;
    }

    /** Packs the layout's block pixmaps; the block format isn't in the code, so none are packed. */
    public final void fill(ByteBuffer buffer, GlyphPacker packer, PageLayout next) {
    }

    /** Hands the layout's packed pixmaps back to the packer; nothing was packed. */
    public final void release(GlyphPacker packer) {
    }
}
