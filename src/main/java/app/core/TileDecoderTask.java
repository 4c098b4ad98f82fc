package app.core;

import java.nio.ByteBuffer;

/**
 * Decodes 16x16 tiles. Variants 0 to 3 select the palette size (128, 128, 160, 288). Any other
 * variant takes the path after the switch.
 */
public final class TileDecoderTask implements BitmapSource {
	public final int variant;
	public final BufferSource source;
	public final int index;
	public final ByteBuffer buffer;

	@Override
	public final Bitmap2 createPixmap() {
		ComponentFactory5 palette = ComponentFactory5.LIGHTWEIGHT;
		int w = index;
		ByteBuffer CLUT;
		switch (this.variant) {
			case 0: {
				CLUT = this.source.getBuffer();
				return new TileImage(w, 16, 16, palette, CLUT)
						.decodeAll(new Palette(palette, 128, buffer));
			}
			case 1: {
				CLUT = this.source.getBuffer();
				return new TileImage(w, 16, 16, palette, CLUT)
						.decodeAll(new Palette(palette, 128, buffer));
			}
			case 2: {
				CLUT = this.source.getBuffer();
				return new TileImage(w, 16, 16, palette, CLUT)
						.decodeAll(new Palette(palette, 160, buffer));
			}
			case 3: {
				CLUT = this.source.getBuffer();
				return new TileImage(w, 16, 16, palette, CLUT)
						.decodeAll(new Palette(palette, 288, buffer));
			}
		}
		// Here palette entries 1 and 2 are zeroed, blending is turned off, and pixel row 31 is
		// cleared across the whole width.
		Palette colors = new Palette(palette, 160, buffer);
		colors.colors[1] = 0;
		colors.colors[2] = 0;
		CLUT = source.getBuffer();
		Bitmap2 texture = new TileImage(w, 16, 16, palette, CLUT).decodeAll(colors);
		texture.setBlending(Blending.None);
		// w has already been passed to the renderer, so it is free to reuse as the column.
		for (w = 0; w < texture.getWidth(); ++w) {
			texture.setPixel(w, 31, 0);
		}
		return texture;
	}

	public TileDecoderTask(BufferSource source, int index, ByteBuffer buffer, int n) {
		this.variant = n;
		this.source = source;
		this.index = index;
		this.buffer = buffer;
	}

	/**
	 * Always sets variant 4, which sends decode to the path after the switch.
	 */
	public TileDecoderTask(ByteBuffer buffer, BufferSource source, int n) {
		variant = 4;
		this.buffer = buffer;
		this.source = source;
		index = n;
	}

}
