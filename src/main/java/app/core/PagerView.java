/*
 * A paged list of buttons driven by keys. index points at the current button and is clamped by
 * currentItem whenever it is read. refreshCurrent selects that button in DialogRegistry and
 * scrolls the pager to it. Page and item-change callbacks, as well as previous and next keys, all
 * pass through refreshCurrent.
 */
package app.core;

import java.util.ArrayList;

public final class PagerView extends WidgetBase2 implements DialogListener {
   public ScrollPane pager;
   public int index;
   public ArrayList<Button3> items;
   public Background titleBar;

   @Override
   public void onItemsChanged(DrawContext context) {
      this.refreshCurrent();
   }

   @Override
   public void layoutChildren() {
      Background bar = this.titleBar;
      // The title bar is set to 186x10 and the pager to 210x250 with 7 px padding before the
      // superclass lays out the rest.
      bar.setSize(186, 10);
      bar.validate();
      ScrollPane pane = this.pager;
      pane.setSize(210, 250);
      pane.validate();
      pane.setPadding(7, 7, 7, 7);
      super.layoutChildren();
   }

   public void refreshCurrent() {
      Button3 item = this.currentItem();
      if (item != null) {
         DialogRegistry.select(item);
         if (this.pager != null) {
            this.pager.scrollToChild(item);
         }
      }

   }

   @Override
   public void onPageChanged() {
      this.refreshCurrent();
   }

   public Button3 currentItem() {
      // The index is clamped into range. For example, index 5 with 3 items becomes 2, and -1
      // becomes 0. With no items it ends at 0, and the method returns null.
      if (this.index >= this.items.size()) {
         this.index = this.items.size() - 1;
      }

      if (this.index < 0) {
         this.index = 0;
      }

      return this.index >= this.items.size() ? null : (Button3)this.items.get(this.index);
   }

   @Override
   public boolean handleInput(KeyEvent2 event) {
      // Only key-down events whose type passes isFlagEnabled are handled here. Everything else
      // goes to the superclass.
      if (ConversionUtils.isFlagEnabled(event.type) && event.isDown()) {
         int keyCode = event.keyCode;
         if (DateFormats.matchesInput(keyCode, ActionTypes.PREVIOUS)) {
            // Stepping past either end is undone by the clamp in currentItem, so repeated presses
            // stay on the first or last button.
            --this.index;
            this.refreshCurrent();
            return true;
         }

         if (DateFormats.matchesInput(keyCode, ActionTypes.NEXT)) {
            ++this.index;
            this.refreshCurrent();
            return true;
         }

         if (DateFormats.matchesInput(keyCode, ActionTypes.CONFIRM)) {
            this.currentItem().state.dispatchChange();
            return true;
         }

         if (DateFormats.matchesInput(keyCode, ActionTypes.BACK)) {
            ((Button3)DuelUtils.fromEnd(this.items, 1)).state.dispatchChange();
            return true;
         }
      }

      return super.handleInput(event);
   }
}
