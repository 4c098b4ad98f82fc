/*
 * Cancellation callback whose behaviour depends on type. Type 0 treats handle as a Disposable and
 * disposes it. Any other type passes the error to handle as a ValueFunction. evaluate casts its
 * argument to Throwable, routes it through onError and always returns VoidValue.INSTANCE. toString
 * names the same two cases.
 */
package app.core;

public final class CancelHandler extends ErrorHandler {
   public final Object handle;
   public final int type;

   public CancelHandler(int type, Object handle) {
      this.type = type;
      this.handle = handle;
   }

   @Override
   public final Object evaluate(Object value) {
      VoidValue result = VoidValue.INSTANCE;
      // Both branches do the same thing, so every type value reaches onError, and the cast to
      // Throwable fails for a non-Throwable argument.
      switch(this.type) {
         case 0:
            this.onError((Throwable)value);
            return result;
         default:
            this.onError((Throwable)value);
            return result;
      }
   }

   @Override
   public final String toString() {
      int kind = this.type;
      Object target = this.handle;
      switch(kind) {
         case 0:
            return (new StringBuilder()).append("DisposeOnCancel[").append((Disposable)target).append("]").toString();
         default:
            // This label identifies the callback by its class simple name plus the address that
            // DrawableCompat gives for this handler.
            return (new StringBuilder()).append("InvokeOnCancel[").append(target.getClass().getSimpleName()).append("@").append(DrawableCompat.addressOf(this)).append("]").toString();
      }
   }

   @Override
   public final void onError(Throwable error) {
      int kind = this.type;
      Object target = this.handle;
      switch(kind) {
         case 0:
            ((Disposable)target).dispose();
            break;
         default:
            ((ValueFunction)target).evaluate(error);
      }
   }
}
