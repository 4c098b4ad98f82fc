/*
 * Holds the source object, slot, count and label of an action, and leaves building its ActionSpec
 * to each subclass.
 */
package app.core;

public abstract class ActionBase {
   public final Object source;
   public final int slot;
   public final int count;
   public final String label;

   public ActionBase(Object source, int slot, int count, String label) {
      this.source = source;
      this.slot = slot;
      this.count = count;
      this.label = Strings.truncate(100, label);
   }

   public abstract ActionSpec buildSpec();
}
