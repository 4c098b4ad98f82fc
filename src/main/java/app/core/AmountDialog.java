/*
 * Builds a dialog for picking an amount up to max. It holds a number field, a max button, and
 * confirm and cancel buttons inside a panel, and gives that panel separate vertical and horizontal
 * group layouts. Keyboard events move selectedIndex through the buttons array. ACCEPT dispatches
 * the selected button's state change, and CANCEL always dispatches the cancel button. On each
 * refresh the panel is packed and then centred.
 */
package app.core;

public final class AmountDialog extends ViewBase2 implements DialogListener {
   /**
    * Keyboard navigation order is decrement, increment, max, confirm, cancel. selectedIndex
    * indexes this array, so reordering it changes what ACCEPT triggers and where the arrow keys
    * move.
    */
   public final Button3[] buttons;
   public final Button3 cancelButton;
   public final Background panel;
   public final BoundedIntValue layout;
   /**
    * Starts at 3, the confirm button, so ACCEPT with no prior navigation confirms.
    */
   public int selectedIndex = 3;

   public AmountDialog(String title, int max, IndexedRunnable onConfirm, Widget owner) {
      super(true, true);
      AppState.initPlatform();
      this.setStyleClass("confirm-widget");
      this.panel = new Background();
      this.panel.setStyleClass("confirm-panel");
      Widget label = new TextLabel3(title);
      label.setStyleClass("label");
      // The number field edits this value, built from 1 and max; max is also handed to the max
      // button's listener.
      this.layout = new BoundedIntValue(1, max, 1);
      EditableValueWidget amountField = new LocaleNumberField(this.layout);
      Button3 maxButton = new Button3(Strings2.get(49));
      maxButton.addListener(new ActionRunnable4(max, 12, this));
      Button3 confirmButton = new Button3(Strings2.get(60));
      confirmButton.addListener(new ActionCallback2(this, onConfirm, owner, 6));
      this.cancelButton = new Button3(Strings2.get(TextIds.CANCEL));
      this.cancelButton.addListener(new DispatchRunnable6(this, 0, owner));
      // The field's own decrement and increment buttons are included so that keyboard focus can
      // reach them too.
      this.buttons = new Button3[]{amountField.decButton, amountField.incButton, maxButton, confirmButton, this.cancelButton};
      // Vertical layout: the label first, then the field and max button sharing one parallel row,
      // then the confirm/cancel group passed to DuelUtils.linkGroups.
      NodeB verticalGroup = new NodeB(this.panel);
      verticalGroup.add(label);
      BaseChildGroup verticalFields = new ParallelGroupLayout(this.panel);
      verticalFields.addAll(amountField, maxButton);
      verticalGroup.addGroup(verticalFields);
      NodeB verticalButtons = new NodeB(this.panel);
      DuelUtils.linkGroups(verticalButtons, new Widget[]{confirmButton, this.cancelButton}, verticalGroup, verticalButtons);
      this.panel.setVerticalLayout(verticalGroup);
      // Horizontal layout: the label, the field followed by the max button, and the two buttons
      // are aligned in parallel.
      BaseChildGroup horizontalGroup = new ParallelGroupLayout(this.panel);
      horizontalGroup.add(label);
      BaseChildGroup horizontalFields = new NodeB(this.panel);
      horizontalFields.add(amountField);
      horizontalFields.warnUselessGap();
      horizontalFields.add(maxButton);
      horizontalGroup.addGroup(horizontalFields);
      BaseChildGroup horizontalButtons = new ParallelGroupLayout(this.panel);
      horizontalButtons.add(confirmButton);
      horizontalButtons.add(this.cancelButton);
      horizontalGroup.addGroup(horizontalButtons);
      this.panel.setHorizontalLayout(horizontalGroup);
      this.addChild(this.panel);
   }

   public final void onInit(DrawContext canvas) {
      super.onInit(canvas);
      canvas.post(new DispatchTask10(8, this));
   }

   public final void refresh() {
      super.refresh();
      Background panel = this.panel;
      panel.pack();
      // The panel takes its size before it is centred (as MessageConfirmDialog's refresh packs it).
      this.rebuild();
      panel.setAlignment(Alignment2.CENTER);
   }

   public final boolean handleInput(KeyEvent2 c) {
      // Only events that are both flag-enabled and pressed are handled here. Anything else, and
      // any pressed key that matches no action, falls through to super.handleInput.
      if(ConversionUtils.isFlagEnabled(c.type) && c.isPressed()) {
         int keyCode = c.keyCode;
         boolean handled;
         if(DateFormats.matchesInput(keyCode, ActionTypes.ACCEPT)) {
            this.buttons[this.selectedIndex].state.dispatchChange();
            handled = true;
         } else if(DateFormats.matchesInput(keyCode, ActionTypes.CANCEL)) {
            this.cancelButton.state.dispatchChange();
            handled = true;
         } else if(DateFormats.matchesInput(keyCode, ActionTypes.UP)) {
            // UP and LEFT step back one button and stop at index 0.
            --this.selectedIndex;
            if(this.selectedIndex < 0) {
               this.selectedIndex = 0;
            }

            DialogRegistry.focus(this.buttons[this.selectedIndex]);
            handled = true;
         } else if(DateFormats.matchesInput(keyCode, ActionTypes.DOWN)) {
            ++this.selectedIndex;
            // DOWN and RIGHT step forward and stop at the last index. From 3, one press gives 4
            // (cancel); another press gives 5, which is clamped back to 4.
            if(this.selectedIndex >= this.buttons.length - 1) {
               this.selectedIndex = this.buttons.length - 1;
            }

            DialogRegistry.focus(this.buttons[this.selectedIndex]);
            handled = true;
         } else if(DateFormats.matchesInput(keyCode, ActionTypes.LEFT)) {
            --this.selectedIndex;
            if(this.selectedIndex < 0) {
               this.selectedIndex = 0;
            }

            DialogRegistry.focus(this.buttons[this.selectedIndex]);
            handled = true;
         } else if(DateFormats.matchesInput(keyCode, ActionTypes.RIGHT)) {
            ++this.selectedIndex;
            if(this.selectedIndex >= this.buttons.length - 1) {
               this.selectedIndex = this.buttons.length - 1;
            }

            DialogRegistry.focus(this.buttons[this.selectedIndex]);
            handled = true;
         } else {
            handled = false;
         }

         if(handled) {
            return true;
         }
      }

      return super.handleInput(c);
   }
}
