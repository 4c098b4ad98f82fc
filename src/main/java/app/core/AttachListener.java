/*
 * Waits for a view to attach to a window, unregisters itself so the work runs only on the first
 * attach, then asks InsetsHelper to request insets for that view.
 */
package app.core;

import android.view.View;

import java.util.WeakHashMap;

public final class AttachListener implements View.OnAttachStateChangeListener {
   @Override
   public final void onViewAttachedToWindow(View view) {
      view.removeOnAttachStateChangeListener(this);
      WeakHashMap cache = ViewHelper.sViewPropertyCache;
      InsetsHelper.requestInsets(view);
   }

   /**
    * Detach needs no handling.
    */
   @Override
   public final void onViewDetachedFromWindow(View view) {
   }
}
