/*
 * LinkedCursor that also records a fixed index alongside its cursor and head entries.
 */
package app.core;

public final class IndexedBinding extends LinkedCursor {
   public final int index;

   public IndexedBinding(LinkedEntry cursor, LinkedEntry head, int index) {
      this.index = index;
      this.head = head;
      this.cursor = cursor;
   }
}
