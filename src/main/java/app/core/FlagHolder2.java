/*
 * Immutable holder for one boolean, fixed at construction.
 */
package app.core;

public final class FlagHolder2 {
   public final boolean enabled;

   public FlagHolder2(boolean enabled) {
      this.enabled = enabled;
   }
}
