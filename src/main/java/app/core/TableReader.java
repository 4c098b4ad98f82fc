/*
 * Supplies a pixmap by decoding table data from the source buffer. The kind picks which entry of
 * offsets is passed to PaletteCache.getOrCreate, and table.decodeAll turns the result into the
 * bitmap.
 */
package app.core;

import java.nio.ByteBuffer;

public final class TableReader implements BitmapSource
{
    public final BufferSource source;
    public final TileImage table;
    public final int[] offsets;
    public final int kind;

    public TableReader(BufferSource source, TileImage table, int[] offsets, int kind)
    {
        this.kind = kind;
        this.source = source;
        this.table = table;
        this.offsets = offsets;
    }

    @Override
    public final Bitmap2 createPixmap()
    {
        // Every kind uses the same LIGHTWEIGHT mode and flag byte 0; only the offset differs.
        ComponentFactory5 mode = ComponentFactory5.LIGHTWEIGHT;
        int kind = this.kind;
        TileImage table = this.table;
        int[] offsets = this.offsets;
        BufferSource source = this.source;
        ByteBuffer buffer;
        switch(kind)
        {
            // Kind 0 uses offsets[5], kind 1 uses offsets[3], kind 2 uses offsets[6], and any
            // other kind uses offsets[7], so the array needs at least eight entries for the
            // default case.
            case 0:
                // The buffer is fetched from the source again on every call rather than kept.
                buffer = source.getBuffer();
                return table.decodeAll(PaletteCache.INSTANCE.getOrCreate(mode, offsets[5], buffer, (byte) 0));
            case 1:
                buffer = source.getBuffer();
                return table.decodeAll(PaletteCache.INSTANCE.getOrCreate(mode, offsets[3], buffer, (byte) 0));
            case 2:
                buffer = source.getBuffer();
                return table.decodeAll(PaletteCache.INSTANCE.getOrCreate(mode, offsets[6], buffer, (byte) 0));
            default:
                buffer = source.getBuffer();
                return table.decodeAll(PaletteCache.INSTANCE.getOrCreate(mode, offsets[7], buffer, (byte) 0));
        }
    }
}
