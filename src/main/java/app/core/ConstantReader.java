/*
 * Reads one constant record from a BundleNameFormatter's buffers at a given index, using one of
 * three layouts chosen by kind. Kind 1 reads a char count followed by chars from charBuffer. Kind
 * 2 reads a char count and chars from byteBuffer at a 4-byte-unit index. Any other kind reads an
 * int count followed by ints. Each layout sets the data, its length, and an offset just past the
 * record, and codeAt uses kind to choose how to read.
 */
package app.core;

import java.nio.Buffer;
import java.nio.CharBuffer;

public final class ConstantReader extends TextTrie {
   public final int kind;

   public ConstantReader(BundleNameFormatter source, int index, int kind) {
      this.kind = kind;
      switch (kind) {
      case 1: {
         CharBuffer text = source.charBuffer;
         // index points at the count char, and the data starts right after it.
         int start = index + 1;
         // The count is a char, so it lies between 0 and 65535.
         char count = text.charAt(index);
         char[] chars;
         if (count > 0) {
            chars = new char[count];
            // short runs are copied char by char, longer ones in bulk
            if (count <= 16) {
               int pos = start;
               for (int i = 0; i < count; i++, pos++) {
                  chars[i] = source.charBuffer.charAt(pos);
               }
            } else {
               // A duplicate is used so that moving its position leaves the shared buffer's
               // position alone.
               CharBuffer copy = source.charBuffer.duplicate();
               ((Buffer)copy).position(start);
               copy.get(chars);
            }
         } else {
            chars = BundleNameFormatter.EMPTY_CHARS;
         }

         this.chars = chars;
         this.length = chars.length;
         // For example, index 10 with count 3 gives start 11 and offset 14, the char right after
         // the data.
         this.offset = start + this.length;
         break;
      }
      case 2: {
         // index counts 4-byte units, so index 5 starts at byte 20.
         int base = index << 2;
         char count = source.byteBuffer.getChar(base);
         char[] chars;
         if (count > 0) {
            int pos = base + 2;
            chars = new char[count];
            if (count <= 16) {
               for (int i = 0; i < count; i++) {
                  chars[i] = source.byteBuffer.getChar(pos);
                  pos += 2;
               }
            } else {
               CharBuffer view = source.byteBuffer.asCharBuffer();
               ((Buffer)view).position(pos / 2);
               view.get(chars);
            }
         } else {
            chars = BundleNameFormatter.EMPTY_CHARS;
         }

         this.chars = chars;
         this.length = chars.length;
         // the char data is padded to an even count
         this.offset = (this.length + 2 & ~1) * 2 + base;
         break;
      }
      default: {
         int base = index << 2;
         int count = source.byteBuffer.getInt(base);
         int[] ints;
         if (count > 0) {
            ints = source.readInts(base + 4, count);
         } else {
            ints = BundleNameFormatter.EMPTY_INTS;
         }

         this.ints = ints;
         this.length = ints.length;
         // One int for the count plus the data: length 3 at base 20 gives an offset of 36.
         this.offset = (this.length + 1) * 4 + base;
         break;
      }
      }
   }

   @Override
   public final int codeAt(TextBuffer source, int index) {
      switch (this.kind) {
      // Kind 0 and every kind other than 1 read ints.
      case 0:
         return this.readInt(source, index);
      case 1:
         return this.charCodeAt(source, index);
      default:
         return this.readInt(source, index);
      }
   }
}
