/*
 * Describes a named byte range of a ROM image and hands out little-endian views of it. buildBuffer
 * takes a fresh buffer from the source, moves to the start offset, caps the range when a length is
 * set, and slices. With decode on, packed content is replaced by an unpacked copy; getBuffer
 * always takes the raw path.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BufferSlice {
    public final NdsRom source;
    public final String name;
    public final int offset;
    public final int stride;
    public final short flags;
    public String label;

    public BufferSlice(NdsRom source, String name, int location, int length, short flags) {
        this.source = source;
        this.name = name;
        this.offset = location;
        this.stride = length;
        this.flags = flags;
    }

    public final ByteBuffer getBuffer() {
        return this.buildBuffer(false);
    }

    @Override
    public final String toString() {
        return this.name;
    }

    public ByteBuffer buildBuffer(final boolean decode) {
        ByteBuffer buffer = this.source.newLittleEndianBuffer();
        int position = this.offset;
        ((Buffer) buffer).position(position);

        int stride = this.stride;
        // A length of zero or less leaves the limit alone, so the slice runs to the end of the
        // image.
        if (stride > 0) {
            int limit = buffer.limit();
            ConversionUtils.limitBufferRange(position, stride, limit, buffer);
        }

        // A slice starts out big-endian, so the order is set again here.
        ByteBuffer slice = buffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        if (!decode) {
            return slice;
        }
        // A leading 0x10 or 0x11 marks packed data that is unpacked first
        byte b = slice.get(0);
        return b == (byte)16 || b == (byte)17 ? ByteBuffer.wrap(AddressUtil.decompress(slice, 0)).order(ByteOrder.LITTLE_ENDIAN) : slice;
    }
}
