/*
 * Builds a bitmap for one frame of an archive. It reads the entry for the frame and slot, falling
 * back to the slot-0 entry when slot 1's entry has a stride below 1. It then decodes that entry
 * and renders it at 36 by 36 with a palette chosen by slot.
 */
package app.core;

public final class SpriteDecodeTask implements BitmapSource {
	public final Archive bank;
	public final short frameIndex;
	public final byte slot;
	public final Renderer renderer;
	public final GrayscaleFilter[] palettes;
	public final byte fallbackSlot;
	public final byte paletteIndex;
	public final int mode;


	@Override
	public final Bitmap2 createPixmap() {
		// Each frame owns two consecutive entries after an offset of 7. For example, frameIndex 3
		// gives entry 13 for slot 0 and entry 14 for slot 1.
		int entry = frameIndex * 2 + 7 + slot;
		BufferSlice packet = bank.getEntry(entry);
		if (packet.stride < 1 && slot == 1) {
			packet = bank.getEntry(frameIndex * 2 + 7);
		}
		ImageDecoder reader = new ImageDecoder(packet, false);
		// Slot 0 indexes palettes with fallbackSlot; any other slot uses paletteIndex.
		byte palette = slot == 0 ? fallbackSlot : paletteIndex;
		Bitmap2 texture = renderer.render(reader, palettes[palette], mode, 36, 36, 0);
		return texture;
	}

	public SpriteDecodeTask(Archive archive, short frameIndex, byte slot, Renderer renderer, GrayscaleFilter[] palette, byte fallbackSlot, byte paletteIndex, int mode) {
		this.bank = archive;
		this.frameIndex = frameIndex;
		this.slot = slot;
		this.renderer = renderer;
		this.palettes = palette;
		this.fallbackSlot = fallbackSlot;
		this.paletteIndex = paletteIndex;
		this.mode = mode;
	}

}
