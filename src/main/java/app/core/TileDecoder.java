/*
 * Reads tile data from a ByteBuffer. read must run first: it keeps the buffer and computes
 * dataOffset from a header short and a base offset. readBytes and readPixels both seek to
 * dataOffset; readPixels expands each 16-bit colour with toArgb.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class TileDecoder extends BaseLoader
{

	public ByteBuffer buffer;

	// Expands a 15-bit RGB555 colour into an opaque ARGB pixel.
	public static int toArgb(short word)
	{
		// The low five bits end up in bits 16 to 23, bits 5 to 9 in bits 8 to 15, and bits 10 to
		// 14 in the low byte, each scaled by 8. For example, 0x7fff gives 0xfff8f8f8 and 0x001f
		// gives 0xfff80000.
		return ((word & 0x7c00) >> 10) * 8 & 0xff | 0xff000000 | (((word & 0x1f) * 8) & 0xff) << 16 | ((((word & 0x3e0) >> 5) * 8) & 0xff) << 8;
	}

	public byte[] readBytes(SizeSpec spec)
	{
		((Buffer) buffer).position(dataOffset);
		// At most 32 bytes are read, or fewer if the buffer ends sooner.
		int l = 32;
		if(l > buffer.remaining())
			l = buffer.remaining();
		byte abyte2[] = new byte[l];
		buffer.get(abyte2);
		return abyte2;
	}

	public int[] readPixels(SizeSpec spec)
	{
		((Buffer) buffer).position(dataOffset);
		int l = spec.capacity;
		if(l > buffer.remaining())
			l = buffer.remaining();
		// Each pixel takes two bytes, so an odd trailing byte is dropped; for example, a capacity
		// of 7 gives 3 pixels.
		l /= 2;
		int ai[] = new int[l];
		for(int i1 = 0; i1 < l; i1++)
			ai[i1] = toArgb(buffer.getShort());

		return ai;
	}

	@Override
	public final void read(ByteBuffer _buffer, int... i)
	{
		buffer = _buffer;
		int dataStart = i[0];
		// Only the low 13 bits count, in units of 8 bytes; for example, a short of 0x0002 with
		// base 100 gives an offset of 116.
		dataOffset = ((short)(_buffer.getShort() & 0x1fff) * 8) + dataStart;
		// The second header short is read only to advance past it.
		_buffer.getShort();
	}
}
