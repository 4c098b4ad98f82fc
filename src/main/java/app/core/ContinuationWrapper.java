/*
 * Forwards the Waiter and TaskHandler calls to one AwaitBase, except createTask, which passes the
 * delegate a ResumeHandler bound to the stored frame. When the delegate returns a task, createTask
 * also writes pendingResult into that frame's result slot through CallFrame.RESULT_UPDATER.
 */
package app.core;

public final class ContinuationWrapper implements TaskHandler, Waiter {
   public final AwaitBase delegate;
   public final CallFrame scope;
   /**
    * Only ever set to null in the constructor, so a successful createTask stores null as the
    * frame's result.
    */
   public final Object pendingResult;

   public ContinuationWrapper(CallFrame scope, AwaitBase delegate) {
      super();
      this.scope = scope;
      this.delegate = delegate;
      this.pendingResult = null;
   }

   @Override
   public final void invokeOnCancellation(RefCountedNode node, int index) {
      this.delegate.invokeOnCancellation(node, index);
   }

   @Override
   public final boolean handleError(Throwable error) {
      return this.delegate.handleError(error);
   }

   @Override
   public final LiteralMatcher createTask(Object value, ValueFunction function) {
      // The value must be a VoidValue, or this cast throws ClassCastException before the delegate
      // is reached.
      VoidValue voidValue = (VoidValue)value;
      CallFrame frame = this.scope;
      ResumeHandler handler = new ResumeHandler(frame, this, 1);
      LiteralMatcher result = this.delegate.createTask(voidValue, handler);
      // A null result means the delegate produced no task, and the frame's result slot is left as
      // it was.
      if (result != null) {
         CallFrame.RESULT_UPDATER.set(this.scope, this.pendingResult);
      }

      return result;
   }

   @Override
   public final void resumeWith(Object result) {
      this.delegate.resumeWith(result);
   }

   @Override
   public final ContextElement getContext() {
      return this.delegate.context;
   }

   @Override
   public final void submit(Object value) {
      this.delegate.submit(value);
   }
}
