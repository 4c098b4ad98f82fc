/*
 * Dismiss hook for a list popup that detaches a global layout listener from the anchor view's tree
 * observer, so the listener stops receiving layout passes once the popup is gone.
 */
package app.core;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
   public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
   public final ListPopupWindow host;

   public PopupDismissListener(ListPopupWindow host, GlobalLayoutDispatcher dispatcher) {
      this.host = host;
      this.layoutListener = dispatcher;
   }

   @Override
   public final void onDismiss() {
      ViewTreeObserver observer = this.host.anchorView.getViewTreeObserver();
      if (observer != null) {
         observer.removeGlobalOnLayoutListener(this.layoutListener);
      }
   }
}
