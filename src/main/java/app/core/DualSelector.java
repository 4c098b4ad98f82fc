/*
 * Holds two SelectionControllers built from one source, the first disabled and the second enabled
 * for HtmlView.ZERO_KEY, and hands out one of them by a boolean.
 */
package app.core;

public final class DualSelector {
   public final SelectionController first;
   public int counter;
   public final SelectionController second;
   public final int kind;
   public Marker handle;
   public int index;

   /**
    * Every kind keys both controllers on the hover state, HtmlView.ZERO_KEY: first is disabled
    * and second is enabled.
    */
   public DualSelector(SelectionController source, int kind) {
      this.kind = kind;
      if (kind != 1) {
         this.first = new SelectionController(source);
         this.first.setEnabled(HtmlView.ZERO_KEY, false);
         this.second = new SelectionController(source);
         this.second.setEnabled(HtmlView.ZERO_KEY, true);
      } else {
         this.first = new SelectionController(source);
         this.first.setEnabled(HtmlView.ZERO_KEY, false);
         this.second = new SelectionController(source);
         this.second.setEnabled(HtmlView.ZERO_KEY, true);
      }
   }

   /**
    * Returns second when useSecond is true, else first. kind does not change which controller is
    * returned, since both branches choose the same way.
    */
   public final SelectionController select(boolean useSecond) {
      int currentKind = this.kind;
      SelectionController firstController = this.first;
      SelectionController secondController = this.second;
      SelectionController selected;
      if (currentKind != 0) {
         if (useSecond) {
            selected = secondController;
         } else {
            selected = firstController;
         }

         return selected;
      } else {
         if (useSecond) {
            selected = secondController;
         } else {
            selected = firstController;
         }

         return selected;
      }
   }
}
