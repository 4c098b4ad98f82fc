package app.core;

public final class OrMatcher extends AbstractPair {

   private static final long serialVersionUID = 1405488568664762222L;


   @Override
   public final boolean matches(Scorer scorer) {
      // Short-circuits, so second is not evaluated when first matches.
      return this.first.matches(scorer) || this.second.matches(scorer);
   }

   @Override
   public final String toString() {
      // Produces text such as "a or b".
      return ListUtils2.concatAll(this.first.toString(), " or ", this.second.toString());
   }

   public OrMatcher(ItemPredicate first, ItemPredicate second) {
      super(first, second);
   }
}
