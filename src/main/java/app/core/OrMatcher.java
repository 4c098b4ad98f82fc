/*
 * Joins the two item predicates held by AbstractPair with a logical or; the second predicate is
 * tested only when the first rejects the scorer.
 */
package app.core;

public final class OrMatcher extends AbstractPair {

   private static final long serialVersionUID = 1405488568664762222L;


   @Override
   public final boolean matches(Scorer scorer) {
      return this.firstPred.matches(scorer) || this.secondPred.matches(scorer);
   }

   @Override
   public final String toString() {
      return DuelUtils.concatAll(this.firstPred.toString(), " or ", this.secondPred.toString());
   }

   public OrMatcher(ItemPredicate first, ItemPredicate second) {
      super(first, second);
   }
}
