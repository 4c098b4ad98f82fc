/*
 * An Evaluable that ignores its BufferSource and always returns the fixed int it was given.
 */
package app.core;

public final class FixedValueProvider extends Evaluable {
   public final int value;

   @Override
   public final int evaluate(BufferSource source) {
      return this.value;
   }

   public FixedValueProvider(int v) {
      this.value = v;
   }
}
