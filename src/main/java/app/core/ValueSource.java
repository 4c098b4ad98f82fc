/*
 * Base for subclasses that supply both create and transform, with a shared DEFAULT NullableSlot.
 */
package app.core;

public abstract class ValueSource {
   public static final NullableSlot DEFAULT = new NullableSlot();

   public ValueSource() {
   }

   public abstract Object create();

   public abstract Object transform(Object value);
}
