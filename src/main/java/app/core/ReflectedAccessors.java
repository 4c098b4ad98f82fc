/*
 * Immutable holder that bundles three reflected Method handles so they can be passed around as one
 * value.
 */
package app.core;

import java.lang.reflect.Method;

public final class ReflectedAccessors {
   public final Method primary;
   public final Method secondary;
   public final Method tertiary;

   public ReflectedAccessors(Method primary, Method secondary, Method tertiary) {
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
   }
}
