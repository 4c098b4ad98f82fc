/*
 * Renders one tile image from a BufferSource. Each call fetches the reader's buffer, wraps it in a
 * new TileImage for the layer and passes it to TileImage.renderScreen with the LIGHTWEIGHT
 * factory. variant chooses the offsets entry and the pair of numbers passed on. Variants 0–2 use
 * offsets[0] to offsets[2], and any other variant, negatives included, uses offsets[3], so that
 * path needs at least four entries.
 */
package app.core;

import java.nio.ByteBuffer;

public final class TileSource implements BitmapSource {
    public final int variant;
    public final BufferSource reader;
    public final int layer;
    public final int[] offsets;
    public final int frame;

    public TileSource(BufferSource reader, int layer, int[] offsets, int frame, int variant) {
        this.variant = variant;
        this.reader = reader;
        this.layer = layer;
        this.offsets = offsets;
        this.frame = frame;
    }

    @Override
    public final Bitmap2 createPixmap() {
        ComponentFactory5 lightweight = ComponentFactory5.LIGHTWEIGHT;
        switch (this.variant) {
            case 0: {
                ByteBuffer buffer = this.reader.getBuffer();
                return TileImage.renderScreen(this.reader, new TileImage(this.layer, 1, 1, lightweight, buffer), this.offsets[0], this.frame, 96, 120, lightweight, null);
            }
            case 1: {
                ByteBuffer buffer2 = this.reader.getBuffer();
                return TileImage.renderScreen(this.reader, new TileImage(this.layer, 1, 1, lightweight, buffer2), this.offsets[1], this.frame, 256, 120, lightweight, null);
            }
            case 2: {
                ByteBuffer buffer3 = this.reader.getBuffer();
                return TileImage.renderScreen(this.reader, new TileImage(this.layer, 1, 1, lightweight, buffer3), this.offsets[2], this.frame, 240, 160, lightweight, null);
            }
            default: {
                ByteBuffer buffer4 = this.reader.getBuffer();
                return TileImage.renderScreen(this.reader, new TileImage(this.layer, 1, 1, lightweight, buffer4), this.offsets[3], this.frame, 16, 256, lightweight, null);
            }
        }
    }
}
