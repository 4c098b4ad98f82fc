/*
 * Shows the soft keyboard for a view and then runs the parent focus request. A cached insets
 * controller is used first; otherwise the view's own controller is asked for. If neither is
 * available, the keyboard is not shown, but focus is still requested.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardShower extends FocusRequester {

   public WindowInsetsController insetsController;
   public View view;


   public KeyboardShower(View view) {
      super(view);
   }

   @Override
   public final void requestFocus() {
      if(this.view != null && Build.VERSION.SDK_INT < 33) {
         InputMethodManager manager = (InputMethodManager)this.view.getContext().getSystemService("input_method");
         manager.isActive();
      }

      WindowInsetsController current = this.insetsController;
      WindowInsetsController controller = current;
      if(current == null) {
         controller = null;
         if(this.view != null) {
            controller = this.view.getWindowInsetsController();
         }
      }

      if(controller != null) {
         controller.show(WindowInsets.Type.ime());
      }

      // Runs on every path, whether or not the keyboard was shown.
      super.requestFocus();
   }
}
