/*
 * Builds a bitmap from a BufferSource, with kind choosing how the palette key and size are found.
 * Kinds 0 and 1 look both values up in the source's variable scope and decode a TileImage with
 * fixed layout arguments of 16 and 2, or 2 and 32. Any other kind reads the two values as ints
 * from the buffer itself. Every branch uses the same lightweight component factory and the shared
 * palette cache.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class SliceLoader implements BitmapSource {

    public final int kind;
    public final BufferSource source;

    public SliceLoader(BufferSource source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Bitmap2 createPixmap() {
        ComponentFactory5 lightweight = ComponentFactory5.LIGHTWEIGHT;
        int kind = this.kind;
        BufferSource source = this.source;
        switch (kind) {
            case 0: {
                ByteBuffer readBuffer = source.getBuffer();
                PaletteCache cache = PaletteCache.INSTANCE;
                VariableScope tableIndex = source.scope;
                // The palette comes from the shared cache, keyed by the value the scope resolves
                // for this kind.
                Palette orCreate = cache.getOrCreate(lightweight, tableIndex.resolve(VariableScope.PALETTE_KEY_0), readBuffer, (byte) 0);
                int resolve = tableIndex.resolve(VariableScope.SIZE_KEY_0);
                ByteBuffer buffer0 = readBuffer;
                return new TileImage(resolve, 16, 2, lightweight, buffer0).decodeAll(orCreate);
            }
            case 1: {
                ByteBuffer readBuffer2 = source.getBuffer();
                PaletteCache cache2 = PaletteCache.INSTANCE;
                VariableScope tableIndex2 = source.scope;
                Palette orCreate2 = cache2.getOrCreate(lightweight, tableIndex2.resolve(VariableScope.PALETTE_KEY_1), readBuffer2, (byte) 0);
                int resolve2 = tableIndex2.resolve(VariableScope.SIZE_KEY_1);
                ByteBuffer buffer1 = readBuffer2;
                return new TileImage(resolve2, 2, 32, lightweight, buffer1).decodeAll(orCreate2);
            }
            default: {
                ByteBuffer readBuffer3 = source.getBuffer();
                // The cast to Buffer calls the base position method. For example, if the data
                // offset resolves to 100, the palette int is read from bytes 100 to 103, the
                // position then moves from 104 to 128, and the size int is read from bytes 128 to
                // 131.
                int dataOffset = VariableScope.DATA_OFFSET;
                ((Buffer) readBuffer3).position(source.scope.resolve(dataOffset));
                // Both raw ints pass through clearFlagBit before use, so the same masking applies
                // to the palette key and the size.
                int clearFlagBit = GameDataKt.clearFlagBit(readBuffer3.getInt());
                ((Buffer) readBuffer3).position(readBuffer3.position() + 24);
                int clearFlagBit2 = GameDataKt.clearFlagBit(readBuffer3.getInt());
                ByteBuffer buffer2 = readBuffer3;
                return new TileImage(clearFlagBit2, 2, 2, lightweight, buffer2).decodeAll(PaletteCache.INSTANCE.getOrCreate(lightweight, clearFlagBit, readBuffer3, (byte) 0));
            }
        }
    }
}
