/*
 * Extends the slice buffer builder with an optional decompression step: when the flag is false the
 * superclass buffer is returned as is, and when it is true the remaining bytes are decompressed
 * into a new little-endian buffer.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteBufferAdapter extends BufferSlice {
       @Override
       public final ByteBuffer buildBuffer(boolean z) {
              ByteBuffer buffer = super.buildBuffer(z);
              if (z) {
                     // Copying drains the remaining bytes, so the superclass buffer's position
                     // ends at its limit; only the new decompressed buffer is returned.
                     byte[] bArr = new byte[buffer.remaining()];
                     buffer.get(bArr);
                     buffer = ByteBuffer.wrap(AddressUtil.decompress(ByteBuffer.wrap(bArr), 0)).order(ByteOrder.LITTLE_ENDIAN);
              }
              return buffer;
       }

       public ByteBufferAdapter(NdsRom rom, String path, int index, int strideAlign, short selectorType) {
              super(rom, path, index, strideAlign, selectorType);
       }
}
