/*
 * Serves as a base for readers of one record of an NdsRom held in a BufferSlice. decodeBuffer
 * first calls the subclass's prepare, then builds a buffer from the store and returns it
 * positioned at baseOffset. For one region and record it may return a patched copy instead.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class SectionReader {
   public final NdsRom source;
   public final BufferSlice store;
   public final short recordId;
   public int cursor;
   public int flags;
   public int offset;
   public int baseOffset;
   public int[] cache;
   public int decodeFlags;
   public static final byte[] xorKey = new byte[]{-83, 8, -120, 17, -124, 51, -126, 17,
         -116, -40, -86, 1, -120, -40, 100, 34, -118, 1, 100, 2, 46, -4, -16, 0, 9, 38, -8, -20, 8, 0, -12, 37, -8, -16, 9, 1, -91, 24,
         -128, 1, -116, 34, -118, 1, -116, -20, -86, 1, -120, -20, -86, 0, 120, 37, -4, -12, 8, 0, 45, -16, -8, 0, 8, 37, -16, -8, 8, 1,
         -83, -4, 100, 1, -120, 0, 116, 37, 112, -8, -120, 0, -83, -32, 104, 0, -120, 52, -116, 28, -120, 0, -91, 12, -124, 0, -120, 37,
         124, -12, -120, 0, -83, 20, -124, 0, -120, 37, 100, -20, -120, 0, 8, -4, -83, -36, 84, 0, -119, 53, 116, -4, -119, 16, -83, -16,
         120, 0, -120, 37, -44, -36, 8, 1};

   public SectionReader(NdsRom source, short recordId, BufferSlice store) {
      this.cursor = this.flags = 0;
      this.source = source;
      this.recordId = recordId;
      this.store = store;
   }

   /**
    * Copies every field from other. Because cache is an array reference, both readers then share
    * the same int[].
    */
   public SectionReader(SectionReader other) {
      this.cursor = this.flags = 0;
      this.source = other.source;
      this.recordId = other.recordId;
      this.store = other.store;
      this.cursor = other.cursor;
      this.flags = other.flags;
      this.offset = other.offset;
      this.baseOffset = other.baseOffset;
      this.cache = other.cache;
      this.decodeFlags = other.decodeFlags;
   }

   public abstract void prepare();

   public final ByteBuffer decodeBuffer() {
      this.prepare();
      ByteBuffer buffer = this.store.buildBuffer(false);
      ((Buffer) buffer).position(this.baseOffset);
      // For record 571 in format 3: if four marker bytes (8 apart) match, a copy is made
      // and every 8th byte of the block is XORed with the table above.
      if (this.source.getRegion() == 3 && this.recordId == 571) {
         ((Buffer) buffer).position(this.baseOffset + 25401);
         // The four marker bytes are read at baseOffset plus 25401, 25409, 25417 and 25425,
         // because each get advances one byte and each skip adds 7.
         byte first = buffer.get();
         ((Buffer) buffer).position(buffer.position() + 7);
         byte second = buffer.get();
         ((Buffer) buffer).position(buffer.position() + 7);
         byte third = buffer.get();
         ((Buffer) buffer).position(buffer.position() + 7);
         byte fourth = buffer.get();
         if (first == -120 && second == 0 && third == -128 && fourth == 16) {
            ((Buffer) buffer).position(0);
            // The copy takes everything from position 0 to the limit, in the same byte order, so
            // the writes below go to the copy and leave the store's buffer unchanged.
            ByteBuffer copy = ByteBuffer.allocate(buffer.limit()).order(buffer.order());
            copy.put(buffer);
            ((Buffer) copy).position(this.baseOffset + 25401);
            int index = 0;

            // Each step reads with an absolute get, writes with a relative put that advances one
            // byte, then skips 7, giving a stride of 8. The 132nd byte lands at
            // baseOffset+25401+131*8, which is baseOffset+26449.
            while(index < 132) {
               byte current = copy.get(copy.position());
               copy.put((byte)(current ^ xorKey[index]));
               ((Buffer) copy).position(copy.position() + 7);
               ++index;
            }

            buffer = copy;
         }

         ((Buffer) buffer).position(this.baseOffset);
      }

      return buffer;
   }
}
