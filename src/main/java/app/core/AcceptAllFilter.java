/*
 * A predicate that accepts every scorer it is given and renders as an empty string.
 */
package app.core;

public final class AcceptAllFilter implements ItemPredicate {
   private static final long serialVersionUID = 9163464945387899416L;

   @Override
   public final boolean matches(Scorer scorer) {
      return true;
   }

   @Override
   public final String toString() {
      return "";
   }
}
