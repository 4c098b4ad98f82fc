/*
 * Reads per-row palette indices and nine-slot sprite records from a type-1 BufferSource and fills
 * the shared INSTANCE's 43 by 9 slots grid with TextureCache entries. buffer walks the header and
 * the two index tables, while buffer2 jumps to each flagged record they point at.
 */
package app.core;

import java.nio.ByteBuffer;

public final class TableLoader {

    public static final int TABLE_ROWS = 43;
    public static final int TABLE_COLS = 5;
    public static final int TABLE_SCALE = 9;
    public static final TableLoader INSTANCE;
    public TextureCache[][] slots;

    static {
        TableLoader loader = new TableLoader();
        loader.slots = new TextureCache[TABLE_ROWS][TABLE_SCALE];
        INSTANCE = loader;
    }

    public final void loadTables(BufferSource source) {
        if (source == null || source.getType() != 1) return;

        ByteBuffer buffer = source.getBuffer();
        ByteBuffer buffer2 = source.getBuffer();

        // The header at the table position is an ignored int, then the meta and palette offsets,
        // each with its flag bit cleared.
        buffer.position(source.scope.resolve(VariableScope.TABLE_ID));
        buffer.getInt();

        int metaOffset = GameDataKt.clearFlagBit(buffer.getInt());
        int paletteOffset = GameDataKt.clearFlagBit(buffer.getInt());

        byte[][] paletteTable = new byte[TABLE_ROWS][TABLE_COLS];
        buffer.position(paletteOffset);

        for (int i = 0; i < TABLE_ROWS; i++) {
            int entryRef = buffer.getInt();
            if (GameDataKt.isFlagged(entryRef)) {
                buffer2.position(GameDataKt.clearFlagBit(entryRef));
                for (int j = 0; j < TABLE_COLS; j++) {
                    // Each stored byte is incremented, so unflagged rows keep index 0 while a
                    // stored 0 reads as 1.
                    paletteTable[i][j] = (byte) (buffer2.get() + 1);
                }
            }
        }

        buffer.position(metaOffset);

        for (int i = 0; i < TABLE_ROWS; i++) {
            int metaRef = buffer.getInt();
            if (!GameDataKt.isFlagged(metaRef)) continue;

            buffer2.position(GameDataKt.clearFlagBit(metaRef));

            int[] offsets = new int[TABLE_SCALE];
            int[] sizes = new int[TABLE_SCALE];

            // Each of the nine 8-byte records is an offset int, an unsigned 16-bit size and a
            // skipped short.
            for (int k = 0; k < TABLE_SCALE; k++) {
                int offData = buffer2.getInt();
                offsets[k] = GameDataKt.clearFlagBit(offData);
                sizes[k] = buffer2.getShort() & 0xFFFF;
                buffer2.getShort();
            }

            for (int j = 0; j < TABLE_SCALE; j++) {
                FrameCatalog frameCatalog = FrameCatalog.INSTANCE;
                byte paletteKind = source.getType();
                // (j + 1) / 2 maps the nine slots onto the five palette columns: slot 0 to 0, 1
                // and 2 to 1, 3 and 4 to 2, 5 and 6 to 3, 7 and 8 to 4.
                byte paletteIndex = paletteTable[i][(j + 1) / 2];
                Palette palette = ((Palette[]) frameCatalog.palettes.get(paletteKind))[paletteIndex];

                // A null palette leaves that slot's earlier entry in place.
                if (palette != null) {
                    int x = offsets[j];
                    // Integer division by 2, 8 and then 4 equals size / 64 for these unsigned
                    // sizes, e.g. 640 gives 10.
                    int width = (sizes[j] / 2) / 8 / 4;
                    slots[i][j] = new TextureCache(new RenderTask(x, width, source, palette));
                }
            }
        }
    }
}
