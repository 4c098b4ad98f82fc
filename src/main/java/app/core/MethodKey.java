/*
 * Identifies a reflected method by an int id together with the method's name, for use as a map or
 * set key.
 */
package app.core;

import java.lang.reflect.Method;

public final class MethodKey {
   public final int methodId;
   public final Method method;

   public MethodKey(int methodId, Method method) {
      this.methodId = methodId;
      this.method = method;
      // Makes the method callable by reflection even when it is not public.
      method.setAccessible(true);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MethodKey)) {
         return false;
      } else {
         MethodKey key = (MethodKey)other;
         // Only the id and the name are compared. Overloads, or methods of other classes, that
         // share both therefore count as equal.
         return this.methodId == key.methodId && this.method.getName().equals(key.method.getName());
      }
   }

   @Override
   public int hashCode() {
      int id = this.methodId;
      return 31 * id + this.method.getName().hashCode();
   }
}
