/*
 * Reads binary data from a shared ByteBuffer on demand. It first parses a root record at
 * startOffset, then parses one font record at each position held in offsets, and adds each
 * non-null result to listener. Once a load has finished, later calls return at once.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BufferTableReader {

	public boolean loaded;

	public BinaryFile root;

	public ArrayBase listener;

	public int tableStart;
	public int startOffset;
	public byte version;
	public short fieldCount;
	public Vector32 header;
	public ArrayBase offsets;
	public short flagBits;
	public short vtableLength;
	public ByteBuffer buffer;

	public final void load() {
		if (loaded)
			return;

		((Buffer) buffer).position(startOffset);
		root = BinaryFile.parse(buffer);

		ArrayBaseIterator it = offsets.iterator();
		while (it.hasNext()) {
			// Each entry of offsets is an absolute buffer position stored as an Integer, and the
			// buffer is moved there before each parse.
			int off = (Integer) it.next();
			((Buffer) buffer).position(off);

			FontParser fg = FontParser.parse(buffer);
			if (fg != null)
				listener.add(fg);
		}

		loaded = true;
	}
}
