package app.core;

/**
 * Plain mutable flag; isEnabled reads the field directly.
 */
public final class FlagHolder {
   public boolean enabled;

   public final boolean isEnabled() {
      return this.enabled;
   }
}
