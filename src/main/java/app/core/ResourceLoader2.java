/*
 * Builds texture caches, texture regions and byte grids from a BufferSource into one lazily
 * created shared instance. loadResources branches on the source's type: type 0 fills the layer
 * textures, bar and cursor regions and the two tile grids, type 1 fills the panel, glyph table,
 * frames and stripes, and any other type changes nothing. Each branch moves the source's
 * ByteBuffer to offsets resolved through its VariableScope before reading, and leaves the position
 * where the last read stopped.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ResourceLoader2 {
    public static ResourceLoader2 instance;

    /**
     * A type 0 load sets layers, bars, clipA, cursors and both tile grids, and a type 1 load sets
     * the rest; each leaves the other type's fields as they were.
     */
    public TextureCache[] layers;
    public TextureCacheRegion[] bars;
    public TextureCache clipA;
    public TextureCacheRegion[] cursors;
    public byte[][][] tilesB;
    public byte[][][] tilesA;
    public TextureCache[] frames;
    public TextureCache panel;
    public byte[][] glyphTable;
    public TextureCacheRegion[] stripes;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ResourceLoader2 getInstance() {
        if (instance == null) {
            instance = new ResourceLoader2();
        }
        return instance;
    }

    public void loadResources(BufferSource dataSource) {
        byte dataTypeValue = dataSource.getType();
        // A key, not an offset: each branch resolves it through the scope just before reading its
        // grid.
        int dataOffsetValue = VariableScope.DATA_OFFSET;
        VariableScope dataValues = dataSource.scope;
        if (dataTypeValue == 0) {
            ByteBuffer data = dataSource.getBuffer();
            int layerCount = dataValues.resolve(VariableScope.LAYER_COUNT);
            int height = dataValues.resolve(VariableScope.HEIGHT);
            // One offset per layer; every TranslationBinder gets the whole array along with its
            // own index i and this loader.
            int[] offsets = new int[]{
                    dataValues.resolve(VariableScope.LAYER_OFFSET_A),
                    dataValues.resolve(VariableScope.LAYER_OFFSET_B),
                    dataValues.resolve(VariableScope.LAYER_OFFSET_C),
                    dataValues.resolve(VariableScope.LAYER_OFFSET_D)
            };
            layers = new TextureCache[4];
            for (int i = 0; i < layers.length; i++) {
                layers[i] = new TextureCache(new TranslationBinder(
                        this,
                        dataSource,
                        layerCount,
                        offsets,
                        i,
                        height));
            }
            bars = new TextureCacheRegion[2];
            // Both bars come from one texture built from loader index 0, as 16 by 16 regions whose
            // third argument is 0 and 16.
            TextureCache tempTex = new TextureCache(new TextureLoader3(dataSource, 0));
            for (int i = 0; i < bars.length; i++) {
                bars[i] = new TextureCacheRegion(tempTex, 0, i * 16, 16, 16);
            }
            clipA = new TextureCache(new TextureLoader3(dataSource, 1));
            // tempTex is reused for the cursor texture; the bars keep the earlier texture they
            // were built on.
            tempTex = new TextureCache(new TextureLoader3(dataSource, 2));
            cursors = new TextureCacheRegion[2];
            for (int i = 0; i < cursors.length; i++) {
                cursors[i] = new TextureCacheRegion(tempTex, 0, i * 16, 16, 16);
            }
            // Each of the 4 groups holds a tilesA grid and then a tilesB grid of 15 by 22 bytes,
            // read row by row, so 2640 bytes must remain after the resolved offset or
            // ByteBuffer.get throws BufferUnderflowException.
            tilesA = new byte[4][15][22];
            tilesB = new byte[4][15][22];
            data.position(dataValues.resolve(dataOffsetValue));
            for (int groupIndex = 0; groupIndex < 4; groupIndex++) {
                for (int row = 0; row < 15; row++) {
                    for (int col = 0; col < 22; col++) {
                        // Bytes are signed, so the value is masked to 0-255 before the compare;
                        // every other value, negative ones included, is stored unchanged.
                        byte tileIndex = data.get();
                        // 0xC5 is stored as 0
                        if ((tileIndex & 0xFF) == 0xC5) {
                            tileIndex = 0;
                        }
                        this.tilesA[groupIndex][row][col] = tileIndex;
                    }
                }
                // This group's tilesB grid follows straight after its tilesA grid in the data.
                for (int row = 0; row < 15; row++) {
                    for (int col = 0; col < 22; col++) {
                        byte tileIndex = data.get();
                        if ((tileIndex & 0xFF) == 0xC5) {
                            tileIndex = 0;
                        }
                        this.tilesB[groupIndex][row][col] = tileIndex;
                    }
                }
            }
            // Returning here keeps a type 0 load out of the type 1 branch.
            return;
        }
        if (dataTypeValue == 1) {
            ByteBuffer data = dataSource.getBuffer();
            panel = new TextureCache(new TextureLoader3(dataSource, 3));
            // Reads 15 rows of 28 bytes, 420 in all, from the resolved data offset, masking each
            // byte before the compare because bytes are signed.
            glyphTable = new byte[15][28];
            data.position(dataValues.resolve(dataOffsetValue));
            for (int row = 0; row < 15; row++) {
                for (int col = 0; col < 28; col++) {
                    byte value = data.get();
                    // 0xD5 is stored as -1
                    if ((value & 0xFF) == 0xD5) {
                        value = (byte) 0xFF;
                    }
                    this.glyphTable[row][col] = value;
                }
            }
            // The header is read as 4-byte ints in the buffer's byte order. Counting ints from
            // PANEL_OFFSET, the widths come from ints 2, 5, 6 and 8, frameH from int 12 after a
            // 12-byte skip, and count from int 23 after a 40-byte skip; the other ints are read
            // and discarded.
            data.position(dataValues.resolve(VariableScope.PANEL_OFFSET));
            data.getInt();
            data.getInt();
            int frameW1 = GameDataKt.clearFlagBit(data.getInt());
            data.getInt();
            data.getInt();
            int frameW2 = GameDataKt.clearFlagBit(data.getInt());
            int frameW3 = GameDataKt.clearFlagBit(data.getInt());
            data.getInt();
            int frameW4 = GameDataKt.clearFlagBit(data.getInt());
            int[] frameWidths = new int[]{frameW1, frameW2, frameW3, frameW4};
            data.position(data.position() + 12);
            int frameH = GameDataKt.clearFlagBit(data.getInt());
            data.position(data.position() + 40);
            int count = GameDataKt.clearFlagBit(data.getInt());
            // The four frame textures share frameH, frameWidths and count and differ only in the
            // last TileSource argument, 0 to 3.
            frames = new TextureCache[4];
            frames[0] = new TextureCache(new TileSource(dataSource, frameH, frameWidths, count, 0));
            frames[1] = new TextureCache(new TileSource(dataSource, frameH, frameWidths, count, 1));
            frames[2] = new TextureCache(new TileSource(dataSource, frameH, frameWidths, count, 2));
            frames[3] = new TextureCache(new TileSource(dataSource, frameH, frameWidths, count, 3));
            // All four stripes cut frames[0] as 96 by 48 regions, with third arguments 0, 48, 72
            // and 96.
            stripes = new TextureCacheRegion[4];
            stripes[0] = new TextureCacheRegion(frames[0], 0, 0, 96, 48);
            stripes[1] = new TextureCacheRegion(frames[0], 0, 48, 96, 48);
            stripes[2] = new TextureCacheRegion(frames[0], 0, 72, 96, 48);
            stripes[3] = new TextureCacheRegion(frames[0], 0, 96, 96, 48);
            // Counting 4-byte ints from STRIPE_OFFSET, the stripeH values are ints 0, 2 and 4, and
            // stripePxW is int 8, reached by skipping 12 bytes after int 4.
            data.position(dataValues.resolve(VariableScope.STRIPE_OFFSET));
            int stripeH1 = GameDataKt.clearFlagBit(data.getInt());
            data.getInt();
            int stripeH2 = GameDataKt.clearFlagBit(data.getInt());
            data.getInt();
            int stripeH3 = GameDataKt.clearFlagBit(data.getInt());
            data.position(data.position() + 12);
            int stripePxW = GameDataKt.clearFlagBit(data.getInt());
            new TextureCache(new TileFactory(dataSource, stripeH1, stripePxW, 0));
            new TextureCache(new TileFactory(dataSource, stripeH2, stripePxW, 1));
            new TextureCache(new TileFactory(dataSource, stripeH3, stripePxW, 2));
        }
    }
}
