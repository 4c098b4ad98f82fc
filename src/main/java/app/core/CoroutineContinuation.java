/*
 * Holds the saved state of a suspended call into ContextUtils.runSuspend. invokeSuspend records
 * the resumed value, sets labelFlags' sign bit, and re-enters that function with this
 * continuation.
 */
package app.core;

public final class CoroutineContinuation extends ScopedContinuation {
   public int labelFlags;
   public CancellableSource context;
   public Reducer caller;
   public Object input;
   public boolean started;
   public ChannelReceiver result;

   @Override
   public final Object invokeSuspend(Object value) {
      this.input = value;
      this.labelFlags |= Integer.MIN_VALUE;
      return ContextUtils.runSuspend(null, null, false, this);
   }

   public CoroutineContinuation(Callback6 completion) {
      super(completion);
   }
}
