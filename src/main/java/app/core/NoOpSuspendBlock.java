/*
 * A suspend block whose body only rethrows a failed result and otherwise yields
 * VoidValue.INSTANCE.
 */
package app.core;

public final class NoOpSuspendBlock extends LambdaWrapper implements Combiner {
   public NoOpSuspendBlock(int arity, Callback6 continuation) {
      super(arity, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      GameDataKt.throwIfFailure(result);
      return VoidValue.INSTANCE;
   }

   @Override
   public final Callback6 create(Object value, Callback6 continuation) {
      // The value is ignored and the arity is fixed at 2.
      return new NoOpSuspendBlock(2, continuation);
   }

   @Override
   public final Object combine(Object scope, Object continuation) {
      // combine makes a new block and runs its body at once with the unit value. It returns unit
      // whatever the body produced.
      NoOpSuspendBlock block = (NoOpSuspendBlock)this.create((Reducer)scope, (Callback6)continuation);
      VoidValue unit = VoidValue.INSTANCE;
      block.invokeSuspend(unit);
      return unit;
   }
}
