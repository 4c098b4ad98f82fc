package app.core;

/**
 * Builds a bitmap from a palette entry, an image entry and an assembler entry of an archive.
 */
public final class PairReader implements BitmapSource
{
    public final Archive buffer;
    public final int offset;
    public final int variant;

    /**
     * @param archive backing archive
     * @param baseId  base entry index
     * @param type    0 reads all entries relative to baseId; any other value reads
     *                entries 0 and 1 and baseId+2
     */
    public PairReader(Archive archive, int baseId, int type) {
        this.variant = type;
        this.buffer = archive;
        this.offset = baseId;
    }

    /**
     * Loads and returns the bitmap this reader encodes.
     */
    @Override
    public Bitmap2 createPixmap()
    {
        switch (this.variant)
        {
            // With baseId 10 this reads entries 11, 14 and 16.
            case 0: // entries offset+1, offset+4, offset+6
            {
                PaletteDecoder colMap   = new PaletteDecoder(this.buffer.getEntry(this.offset + 1));
                ImageDecoder middleImg  = new ImageDecoder(this.buffer.getEntry(this.offset + 4), false);
                BitmapComposer tail1     = new BitmapComposer(this.buffer.getEntry(this.offset + 6), false);
                // The assembler receives the palette first and the image second.
                return tail1.compose(colMap, middleImg);
            }
            // Palette and image always come from entries 0 and 1. Only the assembler depends on
            // baseId: with baseId 10 it reads entry 12.
            default: // entries 0, 1 and offset+2
            {
                PaletteDecoder colMap3 = new PaletteDecoder(this.buffer.getEntry(0));
                ImageDecoder image3    = new ImageDecoder(this.buffer.getEntry(1), false);
                BitmapComposer custom = new BitmapComposer(this.buffer.getEntry(this.offset + 2), false);
                return custom.compose(colMap3, image3);
            }
        }
    }
}
