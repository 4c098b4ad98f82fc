/*
 * Holds a CallbackMarker and a ResultContract together as one immutable value.
 */
package app.core;

public final class ConfigPair {
   public final CallbackMarker primary;
   public final ResultContract secondary;

   public ConfigPair(CallbackMarker primary, ResultContract secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }
}
