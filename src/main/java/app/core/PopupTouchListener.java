/*
 * Watches touches for a ListPopupWindow host and never consumes them. A press inside the showing
 * popup posts the resize runnable after 250 ms, and a release removes it.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupTouchListener implements View.OnTouchListener {
   public final ListPopupWindow host;

   public PopupTouchListener(ListPopupWindow host) {
      this.host = host;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      int action = event.getAction();
      // Coordinates are truncated to ints, so on a 200-wide popup an x of 199 passes the bounds
      // test and 200 fails it.
      int x = (int)event.getX();
      int y = (int)event.getY();
      ListPopupWindow host = this.host;
      if (action == 0) {
         PopupWindow popup = host.popup;
         // A press inside the showing popup schedules the delayed task.
         if (popup != null && popup.isShowing() && x >= 0 && x < host.popup.getWidth() && y >= 0 && y < host.popup.getHeight()) {
            host.mHandler.postDelayed(host.mResizePopupRunnable, 250L);
            return false;
         }
      }

      if (action == 1) {
         host.mHandler.removeCallbacks(host.mResizePopupRunnable);
      }

      return false;
   }
}
