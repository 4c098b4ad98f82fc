/*
 * Runs one of three cleanup actions with a Throwable, chosen by kind. Kind 0 reports the cause to
 * a function, closes a fragment channel with it, and passes each element still queued to a
 * combiner. Kind 1 does nothing when the receiver is ContextUtils.NO_VALUE. Other kinds delegate
 * to ContextUtils.callUndelivered. The receiver, state and extra fields are reinterpreted per
 * kind.
 */
package app.core;

public final class ContinuationHandler extends FunctionBase implements ValueFunction {
   public final int kind;
   public final Object receiver;
   public final Object state;
   public final Object extra;

   public ContinuationHandler(Object receiver, Object state, Object extra, int kind) {
      super(1);
      this.kind = kind;
      this.receiver = receiver;
      this.state = state;
      this.extra = extra;
   }

   public final void handleException(Throwable cause) {
      int kind = this.kind;
      Object state = this.state;
      Object extra = this.extra;
      Object receiver = this.receiver;
      Object element;
      boolean delivered;
      switch(kind) {
      case 0:
         ((ValueFunction)receiver).evaluate(cause);
         FragmentStore store = (FragmentStore)state;
         ((MessageChannel)store.addedFragments).close(cause);

         // Hands every element still queued to the combiner
         do {
            // tryReceive returning a FailureMarker is treated as an empty channel, which ends the
            // drain; closing first keeps new elements from arriving while it runs.
            element = ((MessageChannel)store.addedFragments).tryReceive();
            if (element instanceof FailureMarker) {
               element = null;
            }

            if (element != null) {
               ((Combiner)extra).combine(element, cause);
               delivered = true;
            } else {
               delivered = false;
            }
         } while(delivered);

         return;
      case 1:
         if (receiver != ContextUtils.NO_VALUE) {
            ValueFunction handler = ((OnceResumer)state).handler;
            GameDataKt.checkNotNull(extra);
            throw null;
         }

         return;
      default:
         ContextUtils.callUndelivered((ValueFunction)receiver, state, (ContextElement)extra);
      }

   }

   @Override
   public final Object evaluate(Object value) {
      // Every kind expects its argument to be a Throwable, so any other value fails the cast; the
      // return value is always VoidValue.INSTANCE.
      VoidValue result = VoidValue.INSTANCE;
      switch(this.kind) {
      case 0:
         this.handleException((Throwable)value);
         break;
      case 1:
         this.handleException((Throwable)value);
         break;
      default:
         this.handleException((Throwable)value);
      }

      return result;
   }
}
