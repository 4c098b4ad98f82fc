/*
 * Sorted key table over string data held in a BundleNameFormatter: each entry locates a key in the
 * primary or fallback data, and its position is also the index of its value. findIndex
 * binary-searches by key; matchAt, copyValue and codeOf turn the found position into a value
 * through codeAt, and keyAt and copyValue recover the key.
 */
package app.core;

// Entries as chars: values below the table's split index the primary data, the rest the fallback.
// Entries as ints: a set high bit marks an index into the fallback data.
public class TextTrie extends TextCursor {
   /**
    * When chars is non-null it is the entry array; otherwise ints is used.
    */
   public char[] chars;
   public int[] ints;
   /** Values are 16-bit units rather than 32-bit words. */
   public boolean narrow;

   /** The value at position: a 16-bit unit or a 32-bit word, as the table stores them. */
   @Override
   public int codeAt(TextBuffer table, int pos) {
      return narrow ? charCodeAt(table, pos) : readInt(table, pos);
   }

   /**
    * Binary search over length entries, which must be sorted as StringCompare orders them; returns
    * the match position or -1. With split 100, char entry 130 compares against fallback offset 30;
    * an int entry's high bit is cleared to give its fallback offset.
    */
   public final int findIndex(BundleNameFormatter table, CharSequence sequence) {
      int high = this.length;
      int low = 0;

      while (low < high) {
         // + binds before >>>, so this is (low + high) >>> 1, which stays non-negative even if the
         // sum overflows.
         int mid = low + high >>> 1;
         char[] chars = this.chars;
         int result;
         if (chars != null) {
            char c = chars[mid];
            int split = table.split;
            if (c < split) {
               result = StringCompare.compare(sequence, table.data, c);
            } else {
               result = StringCompare.compare(sequence, table.fallback.data, c - split);
            }
         } else {
            int entry = this.ints[mid];
            if (entry >= 0) {
               result = StringCompare.compare(sequence, table.data, entry);
            } else {
               result = StringCompare.compare(sequence, table.fallback.data, entry & Integer.MAX_VALUE);
            }
         }

         // A negative result means the sequence sorts before this key, so the upper half is
         // dropped.
         if (result < 0) {
            high = mid;
            continue;
         }

         if (result <= 0) {
            return mid;
         }

         low = mid + 1;
      }

      return -1;
   }

   public final boolean findValue(CharSequence sequence, ReaderValue sink) {
      return matchAt(sequence, sink);
   }

   /**
    * On a hit the value at that position is stored in sink.result; on a miss the sink is left
    * unchanged.
    */
   public final boolean matchAt(CharSequence sequence, ReaderValue sink) {
      int index = this.findIndex(sink.table, sequence);
      if (index >= 0) {
         sink.result = this.codeAt(sink.table, index);
         return true;
      }
      return false;
   }

   /**
    * Returns null for a position outside 0..length-1.
    */
   public final String keyAt(BundleNameFormatter table, int index) {
      if (index >= 0 && this.length > index) {
         char[] chars = this.chars;
         String key;
         if (chars != null) {
            char c = chars[index];
            int split = table.split;
            key = c < split ? BundleNameFormatter.stringAt(c, table.data) : BundleNameFormatter.stringAt(c - split, table.fallback.data);
         } else {
            int entry = this.ints[index];
            key = entry >= 0 ? BundleNameFormatter.stringAt(entry, table.data) : BundleNameFormatter.stringAt(entry & Integer.MAX_VALUE, table.fallback.data);
         }
         return key;
      }
      return null;
   }

   @Override
   public final int codeOf(TextBuffer table, String key) {
      return this.codeAt(table, this.findIndex((BundleNameFormatter) table, key));
   }

   /**
    * Points view at the key string for index and stores its value in sink.result; an out-of-range
    * index returns false and touches neither.
    */
   public final boolean copyValue(int index, CStringView view, ReaderValue sink) {
      if (index >= 0 && index < this.length) {
         char[] chars = this.chars;
         if (chars != null) {
            BundleNameFormatter table = sink.table;
            char c = chars[index];
            int split = table.split;
            if (c < split) {
               view.initFrom(c, table.data);
            } else {
               view.initFrom(c - split, table.fallback.data);
            }
         } else {
            BundleNameFormatter table = sink.table;
            int entry = this.ints[index];
            if (entry >= 0) {
               view.initFrom(entry, table.data);
            } else {
               view.initFrom(entry & Integer.MAX_VALUE, table.fallback.data);
            }
         }

         sink.result = this.codeAt(sink.table, index);
         return true;
      }
      return false;
   }
}
