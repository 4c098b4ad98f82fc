/*
 * A Predicate whose kind picks the test. Kind 0 matches ItemEntry candidates by item class and
 * source type; any other kind compares a TypedRecord2 against a record taken from the dialog's
 * session. The and, or and negate overrides defer to the Predicate defaults whatever the kind.
 */
package app.core;


import java.util.function.Predicate;

public final class FieldPredicate implements Predicate {
   public final Object target;
   public final byte type;
   public final int kind;

   public FieldPredicate(Object target, byte type, int kind) {
      this.kind = kind;
      this.target = target;
      this.type = type;
   }

   @Override
   public final boolean test(Object candidate) {
      boolean matches = false;
      switch(this.kind) {
      case 0:
         Direction2 direction = (Direction2)this.target;
         ItemEntry entry = (ItemEntry)candidate;
         // Identity comparison: the entry's item class must be the very Direction2 object held as
         // target.
         if (entry.info.itemClass == direction) {
            byte sourceType = entry.source.flags;
            // -1 matches any type
            if (sourceType == this.type || sourceType == -1) {
               matches = true;
            }
         }

         return matches;
      default:
         AdvancedSearchDialog dialog = (AdvancedSearchDialog)this.target;
         TypedRecord2 record = (TypedRecord2)candidate;
         // Each test removes the record stored under type from the session map, so testing changes
         // that map; the result is false only when the candidate is that removed record.
         TypedRecord2 removed = (TypedRecord2)((ByteMap)dialog.session.records).remove(this.type);
         return record != removed ? true : matches;
      }
   }

   public final Predicate and(Predicate other) {
      int kind = this.kind;
      return Predicate.super.and(other);
   }

   public final Predicate negate() {
      switch(this.kind) {
      case 0:
         return Predicate.super.negate();
      default:
         return Predicate.super.negate();
      }
   }

   public final Predicate or(Predicate other) {
      int kind = this.kind;
      return Predicate.super.or(other);
   }
}
