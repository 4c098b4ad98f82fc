/*
 * A bundle entry whose bytes live in the current BundleNameFormatter's shared buffer and are
 * located by the packed location value. getBytes reads a length-prefixed block from that buffer,
 * and getBuffer hands the location to the formatter to wrap.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ResourceBlob extends DataResourceBundle {
   public ResourceBlob(DataResourceBundle parent, String name, int index) {
      super(parent, name, index);
   }

   public final byte[] getBytes() {
      BundleNameFormatter formatter = (BundleNameFormatter)CurrentBundleReader.current;
      formatter.getClass();
      int packed = this.location;
      // the top four bits give the entry type, the low 28 bits its word offset
      int wordOffset = 268435455 & packed;
      byte[] bytes;
      // Only entry type 1 yields data; other types return null. For example, packed 0x10000003 is
      // type 1 with word offset 3, so the length is read at byte 12 and the data starts at byte
      // 16.
      if (packed >>> 28 == 1) {
         bytes = BundleNameFormatter.EMPTY;
         // A word offset of 0, or a stored length of 0, yields the shared EMPTY array instead of a
         // new one.
         if (wordOffset != 0) {
            int position = wordOffset << 2;
            int length = formatter.buffer.getInt(position);
            if (length != 0) {
               bytes = new byte[length];
               int dataPosition = position + 4;
               // Blocks of up to 16 bytes are copied one at a time by absolute index. Larger
               // blocks are read through a duplicate, so the shared buffer's own position is left
               // unchanged.
               if (length <= 16) {
                  for(int i = 0; i < length; ++dataPosition) {
                     bytes[i] = formatter.buffer.get(dataPosition);
                     ++i;
                  }
               } else {
                  ByteBuffer duplicate = formatter.buffer.duplicate();
                  ((ByteBuffer)((Buffer)duplicate).position(dataPosition)).get(bytes);
               }
            }
         }
      } else {
         bytes = null;
      }

      return bytes;
   }

   public final int getFormat() {
      return 1;
   }

   public final ByteBuffer getBuffer() {
      return ((BundleNameFormatter)CurrentBundleReader.current).wrapBuffer(this.location);
   }
}
