/*
 * Cursor over one of four map containers that picks which array to read by the kind fixed at
 * construction. Kind 0 reads ByteObjectMap objects, 1 reads IntKeyMap values, 2 reads
 * LongObjectMap values, and any other kind reads ShortKeyHashMap values, each at the current
 * cursor. getCount advances first, then reads the int key at the new cursor through IntHashBase.
 * refreshView advances the same way for every kind.
 */
package app.core;

public final class IndexedElementView extends IterCursor implements Marker19 {
   public final int kind;
   public final Container owner;

   public IndexedElementView(Container storage, int kind) {
      super(storage);
      this.kind = kind;
      this.owner = storage;
   }

   public final Object getElement() {
      int kind = this.kind;
      Container storage = this.owner;
      Object element;
      switch(kind) {
      case 0:
         element = ((ByteObjectMap)storage).objects[this.cursor];
         break;
      case 1:
         element = ((IntKeyMap)storage).values[this.cursor];
         break;
      case 2:
         element = ((LongObjectMap)storage).values[this.cursor];
         break;
      default:
         element = ((ShortKeyHashMap)storage).values[this.cursor];
      }

      return element;
   }

   public final int getCount() {
      this.advance();
      return ((IntHashBase)this.owner).keys[this.cursor];
   }

   public final void refreshView() {
      switch(this.kind) {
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
