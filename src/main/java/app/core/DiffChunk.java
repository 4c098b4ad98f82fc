/*
 * Describes one diff chunk: a source range, a destination range and, when `changed` is set, a
 * replacement range of the same length. `readPacked` decodes variable-length integers from the
 * shared `data` array, advancing the `readPos` cursor so that successive calls read successive
 * values. `toString` prints the three ranges as half-open spans.
 */
package app.core;

public final class DiffChunk {
   public final int limit;
   public final char[] data;
   public int sequence;
   public boolean changed;
   public int srcStart;
   public int srcLength;
   public int destStart;
   public int length;
   public int replStart;
   public int readPos;
   public int flags;

   public DiffChunk(char[] data, int limit) {
      this.data = data;
      this.limit = limit;
   }

   // Small codes are literal; larger ones read one or two 15-bit chars from data.
   public final int readPacked(int code) {
      if(code < 61) {
         return code;
      } else if(code < 62) {
         return this.data[this.readPos++] & '\u7fff';
      } else {
         // Two 15-bit chars make a 30-bit value, and the low bit of the code becomes bit 30. For
         // example, code 63 with chars 1 and 2 gives (1<<15)|2|(1<<30) = 1073774594, and readPos
         // advances by two.
         int value = (this.data[this.readPos] & '\u7fff') << 15 | this.data[this.readPos + 1] & '\u7fff' | (code & 1) << 30;
         ++this.readPos;
         this.readPos = this.readPos + 1;
         return value;
      }
   }

   public final String toString() {
      StringBuilder builder;
      (builder = new StringBuilder()).append(super.toString());
      builder.append("{ src[");
      builder.append(this.srcStart);
      builder.append("..");
      int srcEnd = this.srcStart + this.srcLength;
      builder.append(srcEnd);
      // An arrow marks a changed chunk and ≡ an unchanged one; the repl range is printed only for
      // changed chunks and reuses `length`.
      builder.append(this.changed?"] ⇝ dest[":"] ≡ dest[");
      builder.append(this.destStart);
      builder.append("..");
      builder.append(this.destStart + this.length);
      String suffix;
      if(this.changed) {
         builder.append("], repl[");
         builder.append(this.replStart);
         builder.append("..");
         builder.append(this.replStart + this.length);
         suffix = "] }";
      } else {
         suffix = "] (no-change) }";
      }

      builder.append(suffix);
      return builder.toString();
   }
}
