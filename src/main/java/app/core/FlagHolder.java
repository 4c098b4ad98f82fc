package app.core;

/**
 * Plain mutable flag; isEnabled reads the field directly.
 */
public final class FlagHolder {
   public boolean enabled;

   public final boolean isEnabled() {
      return this.enabled;
   }

   /** Sets the flag, as checking a box does. */
   public final void check() {
      this.enabled = true;
   }
}
