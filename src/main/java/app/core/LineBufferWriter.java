/*
 * Splits written characters into lines held in buffer: write appends every character except '\n',
 * and each newline, flush() or close() calls flushLine, which empties the buffer when it is
 * non-empty.
 */
package app.core;

import java.io.Writer;

public final class LineBufferWriter extends Writer {
   public final StringBuilder buffer = new StringBuilder(128);


   @Override
   public final void flush() {
      this.flushLine();
   }

   @Override
   public final void close() {
      this.flushLine();
   }

   public final void flushLine() {
      StringBuilder builder = this.buffer;
      if(builder.length() > 0) {
         builder.toString();
         builder.delete(0, builder.length());
      }
   }

   /**
    * Reads chars[offset] through chars[offset + length - 1]; a length of 0 writes nothing.
    */
   @Override
   public final void write(char[] chars, int offset, int length) {
      int index = 0;

      while(index < length) {
         char c = chars[offset + index];
         if(c == '\n') {
            this.flushLine();
         } else {
            this.buffer.append(c);
         }

         ++index;
      }

   }
}
