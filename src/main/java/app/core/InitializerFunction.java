/*
 * A shared function of arity 1 that ignores its argument and returns a fresh LinkedCache on every
 * call.
 */
package app.core;

public final class InitializerFunction extends FunctionBase implements ValueFunction {
   public static final InitializerFunction INSTANCE = new InitializerFunction(1);

   @Override
   public final Object evaluate(Object receiver) {
      return new LinkedCache();
   }

   public InitializerFunction(int arity) {
      super(arity);
   }
}
