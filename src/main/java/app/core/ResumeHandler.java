/*
 * Arity-one callback that, when evaluated, completes the held CallFrame and returns
 * VoidValue.INSTANCE. The type picks the completion value: 0 uses the ContinuationWrapper's
 * pendingResult, 1 first stores that result into the frame through RESULT_UPDATER, and any other
 * type completes with state itself.
 */
package app.core;

public final class ResumeHandler extends FunctionBase implements ValueFunction {
   public final int type;
   public final CallFrame frame;
   public final Object state;

   public ResumeHandler(CallFrame frame, Object state, int type) {
      super(1);
      this.type = type;
      this.frame = frame;
      this.state = state;
   }

   /**
    * The throwable is never read; for types 0 and 1, state must be a ContinuationWrapper or the
    * cast throws.
    */
   public final void handle(Throwable throwable) {
      switch(this.type) {
      case 0:
         this.frame.complete(((ContinuationWrapper)this.state).pendingResult);
         break;
      case 1:
         CallFrame.RESULT_UPDATER.set(this.frame, ((ContinuationWrapper)this.state).pendingResult);
         this.frame.complete(((ContinuationWrapper)this.state).pendingResult);
         break;
      default:
         this.frame.complete(this.state);
      }

   }

   @Override
   public final Object evaluate(Object arg0) {
      switch(this.type) {
      case 0:
         this.handle((Throwable)arg0);
         return VoidValue.INSTANCE;
      case 1:
         this.handle((Throwable)arg0);
         return VoidValue.INSTANCE;
      default:
         this.handle((Throwable)arg0);
         return VoidValue.INSTANCE;
      }
   }

}
