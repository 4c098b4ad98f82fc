/*
 * Abstract two-way UTF-16 cursor. Subclasses supply single-unit steps in each direction plus
 * positioning, and the final methods join surrogate pairs into code points. copy is a shallow
 * Object.clone.
 */
package app.core;

public abstract class CharStream implements Cloneable {
   public final int readCodePointForward() {
      // Example: with U+D83D then U+DE00 ahead, both units are consumed and 0x1F600 is returned. A
      // high surrogate followed by anything else is returned alone, with the cursor moved back to
      // just after it.
      int first = this.nextChar();
      if (CharUtils.isHighSurrogate(first)) {
         int second = this.nextChar();
         if (CharUtils.isLowSurrogate(second)) {
            return Character.toCodePoint((char)first, (char)second);
         }

         // not a pair: step back over the extra character
         if (second != -1) {
            this.previousChar();
         }
      }

      return first;
   }

   public CharStream copy() throws CloneNotSupportedException {
      return (CharStream)super.clone();
   }

   public final int readCodePointBackward() {
      // This mirrors readCodePointForward, so the high surrogate read second becomes the leading
      // char.
      int last = this.previousChar();
      if (CharUtils.isLowSurrogate(last)) {
         int before = this.previousChar();
         if (CharUtils.isHighSurrogate(before)) {
            return Character.toCodePoint((char)before, (char)last);
         }

         // not a pair: step forward over the extra character
         if (before != -1) {
            this.nextChar();
         }
      }

      return last;
   }

   public abstract int nextChar();

   public abstract int getOffset();

   public abstract int getLength();

   public abstract int previousChar();

   public abstract void setPosition(int position);
}
