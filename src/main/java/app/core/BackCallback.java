/*
 * Back-press callback that dispatches on kind to one of three actions on its target object.
 */
package app.core;

import android.window.OnBackInvokedCallback;

public final class BackCallback implements OnBackInvokedCallback {
   public final int kind;
   public final Object target;

   public BackCallback(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onBackInvoked() {
      // kind fixes how target is cast: 0 a value source checked non-null before getPayload, 1 the
      // window delegate's onBack, any other value a Runnable; a mismatched target throws
      // ClassCastException.
      switch (this.kind) {
         case 0: {
            ValueSource3 source = (ValueSource3)this.target;
            GameDataKt.checkNotNullParam(source, "$onBackInvoked");
            source.getPayload();
            return;
         }
         case 1: {
            ((AppCompatWindowDelegate)this.target).onBack();
            return;
         }
         default:
            ((Runnable)this.target).run();
            return;
      }
   }
}
