/*
 * Parses an image chunk from a byte slice. It checks the chunk magic, reads header fields into a
 * DataRecord, copies a payload whose length is given in the header, and hands it to load with the
 * computed start level and limit. unpackScanline later expands payload bytes into one byte per
 * pixel, depending on the depth class mapped from the header owner.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ImageDecoder extends TextureDecoder {

	public final ChunkHeader buffer;
	public final DataRecord header;
	public final ColorMode colorMode;

	public final boolean unpackScanline(byte[] dst, int srcOffset, int width, int dstOffset) {

		int i;
		// Depth class 1 packs two pixels per byte and class 2 stores one pixel per byte; any other
		// class logs an error and returns false.
		switch (OrdinalMap.MINI_LOGO[header.owner.index]) {
			case 1:
				// two 4-bit pixels per byte, low nibble first
				for (i = 0; i < (int) (width / 2); i++) {
					// Pixel offsets are halved to get byte indices, and bytes past the payload end
					// are skipped, leaving dst untouched there. For example, byte 0x3A yields
					// pixel 0xA, then 0x3. With an odd width the last pixel is not written,
					// because width/2 truncates.
					if (srcOffset / 2 + i < header.payload.length) {
						byte srcByte = header.payload[srcOffset / 2 + i];
						dst[dstOffset + i * 2] = (byte) (srcByte & 15);
						dst[dstOffset + i * 2 + 1] = (byte) (srcByte >> 4 & 15);
					}
				}
				break;
			case 2:
				for (i = 0; i < width; i++) {
					if (srcOffset + i < header.payload.length) {
						dst[dstOffset + i] = header.payload[srcOffset + i];
					}
				}
				break;
			default:
				System.err.println("Unknown bit depth: " + header.owner.scale);
				return false;
		}
		return true;
	}

	public ImageDecoder(BufferSlice slice, boolean flipped) {
		ByteBuffer dis = slice.buildBuffer(flipped);
		buffer = new ChunkHeader(dis);
		buffer.checkMagic(1313032018);
		header = new DataRecord();
		dis.get((new byte[4]));
		dis.getInt();
		header.heightCode = dis.getShort();
		header.tag = dis.getShort();
		int ordinal = dis.getInt();
		Lane[] values = Lane.ALL_COPY;
		int valuesLength = values.length;
		Lane owner = null;
		for (int i = 0; i < valuesLength; i++) {
			Lane current = values[i];
			// The owner is the first Lane whose scale equals the int just read, or null if none
			// matches.
			if (current.scale == ordinal) {
				owner = current;
				break;
			}
		}

		header.owner = owner;
		header.offsetX = dis.getInt();
		header.offsetY = dis.getInt();
		// Only the low byte of offsetY chooses the colour mode: zero gives PLAIN and anything else
		// gives FLAGGED.
		colorMode = (header.offsetY & 255) == 0 ? ColorMode.PLAIN : ColorMode.FLAGGED;
		header.width = dis.getInt();
		dis.getInt();
		header.payload = new byte[header.width];
		dis.get(header.payload);
		int levelTag = header.tag;
		int payloadLimit;
		// A tag of -1 uses start level 64 and limit width/64. Otherwise both values are header
		// shorts times 8; for example, tag 2 and heightCode 4 give 16 and 32.
		if (levelTag != -1) {
			startLevel = levelTag * 8;
			payloadLimit = header.heightCode * 8;
		} else {
			startLevel = 64;
			payloadLimit = (short) (header.width / 64);
		}
		limit = payloadLimit;
		// When flagsB is 2 and bytes remain before the stride, a trailing block is read and
		// discarded.
		if (buffer.flagsB == 2 && dis.position() < slice.stride) {
			dis.get((new byte[4]));
			dis.getInt();
			dis.getInt();
			dis.getShort();
			dis.getShort();
		}
		load(header.payload, startLevel, limit, header.owner, colorMode);
	}

}
