/*
 * A continuation for SuspendBody.resumeBody. On resume it stores the result, sets the sign bit of
 * label and re-enters the body, passing itself as the continuation.
 */
package app.core;

public final class SuspendContinuation6 extends ScopedContinuation {
   public int label;
   public boolean completed;
   public CallFrame state;
   public Object result;
   public final SuspendBody owner;

   public SuspendContinuation6(SuspendBody owner, Callback6 ctx) {
      super(ctx);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.resumeBody(null, this);
   }
}
