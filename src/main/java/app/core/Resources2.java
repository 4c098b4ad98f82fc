/*
 * Loads the interface skin textures from a resource buffer into the shared INSTANCE. load reads
 * two integer headers located through the buffer's variable scope. It wraps each sheet description
 * (TileImage, TileFetcher, BoxDecoder, TileDecoderTask, BoxedEntry or ByteBufferTree) in a
 * TextureCache and cuts fixed rectangles from some sheets as TextureCacheRegions. The static
 * helpers package tile parameters for TextureCache. decodeTexture renders a grid of 8-pixel tiles
 * with a palette into an RGBA bitmap.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Resources2 {
    public TextureCacheRegion footerFrame;
    public TextureCacheRegion[] barFrames;
    public TextureCache[] borderTiles;
    public TextureCache bannerTile;
    public TextureCache titleTile;
    public TextureCache subtitleTile;
    public TextureCache[] fillTiles;
    public TextureCacheRegion thumbFrame;
    public TextureCacheRegion[] tabFrames;
    public TextureCacheRegion[] slotFrames;
    public TextureCacheRegion[] panelFrames;
    public TextureCache[] iconTiles;
    public TextureCache[] cornerTiles;
    public TextureCache backdropTile;
    public static final Resources2 INSTANCE = new Resources2();
    
    /**
     * Does nothing unless the source reports type 1. Header reads are positional: five ints are
     * consumed in order, the third is discarded, and each kept value has its flag bit cleared.
     * Moving any getInt call would shift every later value.
     */
    public final void load(BufferSource resources) {
        TextureCache slotSheet;
        if (resources.getType() != 1) {
            return;
        }
        ByteBuffer data = resources.getBuffer();
        VariableScope scope = resources.scope;
        data.position(scope.resolve(VariableScope.FIRST_SECTION));
        int baseSheet = GameDataKt.clearFlagBit(data.getInt());
        int fillSheet = GameDataKt.clearFlagBit(data.getInt());
        data.getInt();
        int fillOffset = GameDataKt.clearFlagBit(data.getInt());
        int blockSize = GameDataKt.clearFlagBit(data.getInt());
        this.bannerTile = new TextureCache(new TileImage(this, resources, baseSheet, blockSize, 9));
        (this.fillTiles = new TextureCache[5])[0] = createTile(fillSheet, resources, fillOffset, blockSize, 1, 0);
        this.fillTiles[1] = createTile(fillSheet, resources, fillOffset, blockSize, 1, 128);
        this.fillTiles[2] = createTile(fillSheet, resources, fillOffset, blockSize, 2, 0);
        this.fillTiles[3] = createTile(fillSheet, resources, fillOffset, blockSize, 2, 128);
        this.fillTiles[4] = createTile(fillSheet, resources, fillOffset, blockSize, 3, 0);
        // BoxDecoder indexes 0 and 1 give the backdrop and the sheet the slot frames are cut from.
        this.backdropTile = new TextureCache(new BoxDecoder(resources, 0));
        slotSheet = new TextureCache(new BoxDecoder(resources, 1));
        this.slotFrames = new TextureCacheRegion[7];

        int index;
        for(index = 0; index < this.slotFrames.length; ++index) {
            // The third argument steps by 16 per slot (slot 3 gives 48), and each region is 16 by
            // 16.
            this.slotFrames[index] = new TextureCacheRegion(slotSheet, 0, index * 16, 16, 16);
        }

        // Taken from data while it still sits in the first section, before the seek below. It is
        // wrapped little-endian and later feeds every TileDecoderTask.
        ByteBuffer blockData = ByteBuffer.wrap(AddressUtil.readBlock(data, blockSize)).order(ByteOrder.LITTLE_ENDIAN);
        // The second header holds the sheet, title offset, subtitle offset, a discarded int and
        // the block size, again read in order with flag bits cleared.
        data.position(scope.resolve(VariableScope.SECOND_SECTION));
        int tileSheet = GameDataKt.clearFlagBit(data.getInt());
        int titleOffset = GameDataKt.clearFlagBit(data.getInt());
        int subtitleOffset = GameDataKt.clearFlagBit(data.getInt());
        data.getInt();
        int tileBlockSize = GameDataKt.clearFlagBit(data.getInt());
        this.titleTile = new TextureCache(new TileFetcher(tileSheet, resources, titleOffset, tileBlockSize));
        this.subtitleTile = new TextureCache(new TileFetcher(tileSheet, resources, subtitleOffset, tileBlockSize));
        // createTileArray makes one TextureCache per listed tile number and keeps the list order.
        this.borderTiles = createTileArray(resources, tileSheet, new int[]{162, 163, 164, 165, 166}, tileBlockSize);
        this.iconTiles = createTileArray(resources, tileSheet, new int[]{178, 179, 180}, tileBlockSize);
        (this.cornerTiles = new TextureCache[4])[0] = createPixelTile(data, tileSheet, new int[][]{{67, 68}, {83, 84}}, tileBlockSize);
        this.cornerTiles[1] = createPixelTile(data, tileSheet, new int[][]{{69, 70}, {85, 86}}, tileBlockSize);
        this.cornerTiles[2] = createPixelTile(data, tileSheet, new int[][]{{71, 72}, {87, 88}}, tileBlockSize);
        this.cornerTiles[3] = createPixelTile(data, tileSheet, new int[][]{{73, 74}, {89, 90}}, tileBlockSize);
        // TileDecoderTask indexes 0 to 3 select the thumb, panel, tab and bar sheets in that
        // order.
        TextureCache frameSheet = new TextureCache(new TileDecoderTask(resources, baseSheet, blockData, 0));
        this.thumbFrame = new TextureCacheRegion(frameSheet, 32, 24, 8, 8);
        frameSheet = new TextureCache(new TileDecoderTask(resources, baseSheet, blockData, 1));
        (this.panelFrames = new TextureCacheRegion[5])[0] = new TextureCacheRegion(frameSheet, 0, 32, 40, 16);
        this.panelFrames[1] = new TextureCacheRegion(frameSheet, 40, 32, 40, 16);
        this.panelFrames[2] = new TextureCacheRegion(frameSheet, 80, 32, 40, 16);
        this.panelFrames[3] = new TextureCacheRegion(frameSheet, 80, 48, 40, 16);
        this.panelFrames[4] = new TextureCacheRegion(frameSheet, 80, 64, 40, 16);
        frameSheet = new TextureCache(new TileDecoderTask(resources, baseSheet, blockData, 2));
        this.tabFrames = new TextureCacheRegion[6];

        for(index = 0; index < 4; ++index) {
            // Tabs 0 to 3 use second arguments 8, 16, 24 and 32 with a third of 8. Tabs 4 and 5
            // continue at 40 and 48 with a third of 24. Every tab is 8 by 8.
            this.tabFrames[index] = new TextureCacheRegion(frameSheet, index * 8 + 8, 8, 8, 8);
        }

        for(index = 0; index < 2; ++index) {
            this.tabFrames[index + 4] = new TextureCacheRegion(frameSheet, index * 8 + 40, 24, 8, 8);
        }

        frameSheet = new TextureCache(new TileDecoderTask(resources, baseSheet, blockData, 3));
        this.barFrames = new TextureCacheRegion[5];

        for(index = 0; index < this.barFrames.length; ++index) {
            // Bar frames step the second argument by 16, from 0 to 64, at a fixed third argument
            // of 64; each is 16 by 16.
            this.barFrames[index] = new TextureCacheRegion(frameSheet, index * 16, 64, 16, 16);
        }

        // The footer uses the TileDecoderTask constructor that takes blockData first and no index.
        TextureCache footerSheet = new TextureCache(new TileDecoderTask(blockData, resources, baseSheet));
        this.footerFrame = new TextureCacheRegion(footerSheet, 16, 24, 16, 8);
    }

    /**
     * Wraps a TileFetcher in a TextureCache. Note that the fetcher takes resources before sheet,
     * unlike this method's parameter order.
     */
    public static TextureCache createTile(int sheet, BufferSource resources, int offset, int blockSize, int variant, int shift) {
        TileFetcher fetcher = new TileFetcher(resources, sheet, offset, blockSize, variant, shift);
        return new TextureCache(fetcher);
    }

    /**
     * Makes one BoxedEntry per tile number and wraps each in its own TextureCache. The entry
     * stores the sheet in limit, the tile number in count, the block size in flags and a fixed 6
     * in extent. An empty tiles array gives an empty result.
     */
    public static TextureCache[] createTileArray(BufferSource resources, int sheet, int[] tiles, int blockSize) {
        TextureCache[] result = new TextureCache[tiles.length];

        for(int i = 0; i < tiles.length; ++i) {
            int tile = tiles[i];
            Object shared = TextureCache.LOCK;
            BoxedEntry entry;
            (entry = new BoxedEntry()).resources = resources;
            entry.limit = sheet;
            entry.count = tile;
            entry.flags = blockSize;
            entry.extent = 6;
            result[i] = new TextureCache(entry);
        }

        return result;
    }

    /**
     * Packs the buffer, sheet, tile grid and block size into a ByteBufferTree with limit fixed at
     * 9, then wraps it in a TextureCache.
     */
    public static TextureCache createPixelTile(ByteBuffer buffer, int sheet, int[][] grid, int blockSize) {
        Object shared = TextureCache.LOCK;
        ByteBufferTree params = new ByteBufferTree();
        params.buffer = buffer;
        params.length = sheet;
        params.trees = grid;
        params.offset = blockSize;
        params.limit = 9;
        return new TextureCache(params);
    }

    /**
     * Reads paletteLength bytes from buffer into a little-endian palette block, whose palette
     * starts at paletteIndex * 32 (index 3 starts at 96). Each grid entry is drawn as one 8x8 tile
     * at its row and column, so a grid of 2 rows and 3 columns gives a 24-wide, 16-high bitmap.
     * The width comes from grid[0] alone, so the grid needs at least one row.
     */
    public static Bitmap2 decodeTexture(ByteBuffer buffer, int sheet, int[][] grid, int paletteLength, int paletteIndex) {
        ByteBuffer paletteData = ByteBuffer.wrap(AddressUtil.readBlock(buffer, paletteLength)).order(ByteOrder.LITTLE_ENDIAN);
        ComponentFactory5 factory = ComponentFactory5.LIGHTWEIGHT;
        TileImage renderer = new TileImage(sheet, 1, 1, factory, buffer);
        Palette palette = new Palette(factory, paletteIndex * 32, paletteData);
        int height = grid.length * 8;
        int width = grid[0].length * 8;
        PixelFormat format = PixelFormat.RGBA8888;

        Bitmap2 bitmap = new Bitmap2(width, height, format);
        for(int row = 0; row < grid.length; ++row) {
            for(int column = 0; column < grid[row].length; ++column) {
                renderer.drawTiles(bitmap, column * 8, row * 8, grid[row][column], palette, 0, false, false);
            }
        }

        return bitmap;
    }
}
