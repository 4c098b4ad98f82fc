/*
 * Yields strings one at a time: while ranges is set, each code point in its start/end pairs
 * becomes a one- or two-char string, and after that iteration switches to rangeSet's iterator.
 * Each pair's end is exclusive. Before the first next call, currentCodePoint, rangeEnd and
 * rangeIndex must already point at the first pair.
 */
package app.core;

import java.util.Iterator;
import java.util.SortedSet;

public final class CodePointStringIterator implements Iterator {

   public Iterator fallbackIterator;
   public int[] ranges;
   public SortedSet rangeSet;
   public int rangeIndex;
   public int currentCodePoint;
   public int rangeEnd;
   public int rangeCount;
   /**
    * Allocated at the first supplementary code point and reused for every later one.
    */
   public char[] surrogateBuffer;


   @Override
   public final boolean hasNext() {
      boolean result;
      if(this.ranges == null && !this.fallbackIterator.hasNext()) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final Object next() {
      String result;
      if(this.ranges == null) {
         result = (String)this.fallbackIterator.next();
      } else {
         int codePoint = this.currentCodePoint++;
         if(this.currentCodePoint >= this.rangeEnd) {
            int index = this.rangeIndex;
            // The last pair is used up, so from here on every call goes to rangeSet's iterator.
            if(this.rangeIndex >= this.rangeCount) {
               this.fallbackIterator = this.rangeSet.iterator();
               this.ranges = null;
            } else {
               this.currentCodePoint = this.ranges[index];
               this.rangeIndex = index + 2;
               this.rangeEnd = this.ranges[index + 1];
            }
         }

         if(codePoint <= '\uffff') {
            result = String.valueOf((char)codePoint);
         } else {
            if(this.surrogateBuffer == null) {
               this.surrogateBuffer = new char[2];
            }

            // split a supplementary code point into a UTF-16 surrogate pair
            int offset = codePoint - 65536;
            char[] buffer = this.surrogateBuffer;
            // For U+1F600, offset 62976 gives a high unit of 55296+61 = 0xD83D and a low unit of
            // 0xDC00+512 = 0xDE00.
            buffer[0] = (char)(55296 + (offset >>> 10));
            buffer[1] = (char)('\udc00' + (offset & 1023));
            result = String.valueOf(buffer);
         }
      }

      return result;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException();
   }

}
