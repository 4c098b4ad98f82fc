package app.core;

/**
 * Plain mutable flag; isEnabled reads the field directly.
 */
public final class FlagHolder {
   public boolean enabled;

   public final boolean isEnabled() {
      return this.enabled;
   }

   /**
    * Applies a pair of flags to a move (FlagTask's modes choose the pair). Nothing in the code
    * shows what the two flags change on the move.
    */
   public static void applyFlag(PokemonSpecies move, boolean first, boolean second) {
      throw new UnsupportedOperationException("FlagHolder.applyFlag");
   }

   /** Sets the flag, as checking a box does. */
   public final void check() {
      this.enabled = true;
   }
}
