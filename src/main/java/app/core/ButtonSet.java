/*
 * Groups StyledWidgets as buttons and becomes the parent of each one. The varargs constructor
 * clears each widget's pressed state, adds it, then reapplies the state it saved.
 */
package app.core;

public final class ButtonSet {
   public final ArrayBase buttons;
   public final ArrayBase pressedList;
   public final int maxSelected;
   public final boolean allowEmpty;
   public StyledWidget selected;
   public int pendingCount;

   public ButtonSet() {
      this.buttons = new ArrayBase();
      this.pressedList = new ArrayBase(1);
      this.maxSelected = 1;
      this.allowEmpty = true;
      this.pendingCount = 1;
   }

   public ButtonSet(StyledWidget... widgets) {
      this.buttons = new ArrayBase();
      this.pressedList = new ArrayBase(1);
      this.maxSelected = 1;
      this.allowEmpty = true;
      // Zero during the loop makes the size check always false, so only widgets that were already
      // pressed stay pressed. It becomes 1 once every widget has been added.
      this.pendingCount = 0;
      if(widgets == null) {
         throw new IllegalArgumentException("buttons cannot be null.");
      } else {
         for(StyledWidget widget : widgets) {
            if(widget == null) {
               throw new IllegalArgumentException("button cannot be null.");
            }

            widget.parent = null;
            // stays pressed, or is pressed while the set holds fewer than the pending count
            boolean shouldPress = widget.pressed || this.buttons.size < this.pendingCount;
            // The pressed flag was saved above, so clearing it here before re-parenting does not
            // lose it; it is reapplied after the widget joins buttons.
            widget.setPressedState(false, widget.autoLayout);
            widget.parent = this;
            this.buttons.add(widget);
            widget.setPressedState(shouldPress, widget.autoLayout);
         }

         this.pendingCount = 1;
      }
   }
}
