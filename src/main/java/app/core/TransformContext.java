/*
 * Immutable record of a transform with its deferred stage, result sink and caller context. The
 * constructor rejects a null transform or caller context, while stage and resultSink are stored
 * without any check.
 */
package app.core;

public final class TransformContext {
   public final Combiner transform;
   public final CompletableDeferred stage;
   public final ValueHolderBase resultSink;
   public final ContextElement callerContext;

   public TransformContext(Combiner transform, CompletableDeferred config, ValueHolderBase resultSink, ContextElement callerContext) {
      GameDataKt.checkNotNullParam(transform, "transform");
      GameDataKt.checkNotNullParam(callerContext, "callerContext");
      this.transform = transform;
      // The config argument is stored under the name stage.
      this.stage = config;
      this.resultSink = resultSink;
      this.callerContext = callerContext;
   }
}
