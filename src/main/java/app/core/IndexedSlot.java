/*
 * Iterator over one of four map kinds, selected by a kind code. It returns the entry at the
 * current index of that map's value array.
 */
package app.core;

public final class IndexedSlot extends TObjectHashIterator {
   public final int kind;
   public final TObjectHash source;

   public IndexedSlot(TObjectHash source, int kind) {
      super(source);
      this.kind = kind;
      this.source = source;
   }

   public final Object getElement() {
      // Kind 0 reads byteValues, kind 1 a double map, kind 2 an int map, and any other kind a long
      // map. The source must be of the matching class, or the cast throws ClassCastException.
      switch (this.kind) {
         case 0:
            return ((ByteValueHashMap)this.source).byteValues[this.index];
         case 1:
            return ((DoubleValueMap)this.source).values[this.index];
         case 2:
            return ((IntValueMap)this.source).values[this.index];
         default:
            return ((SerializableLongMap)this.source).values[this.index];
      }
   }

   public final void runAction() {
      // Every branch just calls advance, so the kind code has no effect on stepping.
      switch (this.kind) {
         case 0:
            this.advance();
            return;
         case 1:
            this.advance();
            return;
         case 2:
            this.advance();
            return;
         default:
            this.advance();
      }
   }
}
