/*
 * Parses one fixed-layout record from data and its variable-length entry list from pool. From data
 * it skips 4 bytes, reads an 8-byte name, fills a 3x6 short matrix row by row, then reads an int
 * that gives the entry list's position in pool. It consumes 52 bytes in all (4 + 8 + 36 + 4). The
 * name is registered under id group * 1000 + 280000 + code.
 */
package app.core;

import java.lang.reflect.Array;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class RecordReader {
   public final byte tag;
   public final short code;
   public final short[][] matrix;
   public final short[] entries;

   public RecordReader(byte tag, byte group, short code, ByteBuffer data, ByteBuffer pool) {
      // Creates a 3-row, 6-column short array.
      int[] dimensions = new int[]{3, 6};
      this.matrix = (short[][])Array.newInstance(Short.TYPE, dimensions);
      this.tag = tag;
      this.code = code;
      // One byte is read and three are skipped, advancing 4 bytes past the header.
      data.get();
      ((Buffer)data).position(data.position() + 3);
      byte[] nameBytes = new byte[8];
      data.get(nameBytes);
      // For example, group 2 with code 15 registers the name under 282015.
      Strings2.putString(group * 1000 + 280000 + code, TextDecoder.fromBytes(nameBytes));

      for(int row = 0; row < this.matrix.length; ++row) {
         for(int column = 0; column < 6; ++column) {
            this.matrix[row][column] = data.getShort();
         }
      }

      ((Buffer)pool).position(GameDataKt.clearFlagBit(data.getInt()));
      short[] entries = new short[10];
      int count = 0;

      // entries run until a negative terminator
      while(true) {
         short entry = pool.getShort();
         // The negative terminator is not stored; if it comes first, entries is an empty array.
         if (entry < 0) {
            short[] trimmed = new short[count];
            if (count != 0) {
               if (count <= 0) {
                  throw new ArrayIndexOutOfBoundsException(0);
               }

               System.arraycopy(entries, 0, trimmed, 0, count);
            }

            this.entries = trimmed;
            return;
         }

         int next = count + 1;
         // The buffer starts at 10 and doubles as needed; for example, the 11th entry grows it to
         // 20.
         if (next > entries.length) {
            short[] grown = new short[Math.max(entries.length << 1, next)];
            System.arraycopy(entries, 0, grown, 0, entries.length);
            entries = grown;
         }

         entries[count] = entry;
         count = next;
      }
   }
}
