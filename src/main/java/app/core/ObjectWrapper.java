/*
 * Immutable holder that exposes one object through get for both interfaces it implements.
 */
package app.core;

public final class ObjectWrapper implements ConfigSource, ValueSupplier2 {

   public final Object value;

   public ObjectWrapper(Object value) {
      this.value = value;
   }

   /**
    * The factory rejects null with a NullPointerException, though the constructor itself stores
    * null without a check.
    */
   public static ObjectWrapper of(Object source) {
      if (source == null) {
         throw new NullPointerException("instance cannot be null");
      }

      return new ObjectWrapper(source);
   }

   @Override
   public final Object get() {
      return this.value;
   }
}
