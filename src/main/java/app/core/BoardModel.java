/*
 * Declares abstract lookups between values and indices, a three-argument assign hook, and
 * isActive, which returns true unless overridden.
 */
package app.core;

public abstract class BoardModel {
   public abstract int indexOf(int value);

   public abstract int sizeOf(int value);

   public abstract int valueAt(int index);

   public abstract void assign(int first, int second, int third);

   public boolean isActive() {
      return true;
   }
}
