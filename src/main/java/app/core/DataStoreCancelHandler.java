/*
 * A two-argument callback that fails the stage of a TransformContext: it completes msg.stage
 * exceptionally with the given cause, or with a new CancellationException when the cause is null,
 * then returns VoidValue.INSTANCE.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class DataStoreCancelHandler extends FunctionBase implements Combiner {
   public static final DataStoreCancelHandler INSTANCE = new DataStoreCancelHandler(2);

   @Override
   public final Object combine(Object p0, Object p1) {
      TransformContext msg = (TransformContext)p0;
      Throwable cause = (Throwable)p1;
      GameDataKt.checkNotNullParam(msg, "msg");
      Throwable error = cause == null
            ? new CancellationException("DataStore scope was cancelled before updateData could complete") : cause;

      msg.stage.completeExceptionally(error);
      return VoidValue.INSTANCE;
   }

   public DataStoreCancelHandler(int arity) {
      super(arity);
   }
}
