package app.core;

/**
 * Three-button dialog with a 15-second countdown. It sends a result itself if nobody answers in
 * time.
 */
public abstract class CountdownDialog extends Widget {
   public final Panel panel;
   public final TextLabel3 messageView;
   public final ProgressBar progressBar;
   public final Button3 confirmButton;
   public final Button3 cancelButton;
   public final Button3 extraButton;
   public final MainHud listener;
   public final byte resultType;
   public final long deadline;
   public Button3[] buttons = null;
   /**
    * Starts on index 1, so the cancel button has focus at first.
    */
   public int selectedIndex = 1;

   public CountdownDialog(MainHud target, byte result) {
      // Uses text ids 60 and 63 for the confirm and cancel labels.
      this(target, result, 60, 63);
   }

   public CountdownDialog(MainHud target, byte result, int confirmTextId, int cancelTextId) {
      this.setName("confirm-widget");
      this.listener = target;
      this.resultType = result;
      this.panel = new Panel();
      this.panel.setName("confirm-panel");
      this.messageView = new TextLabel3((LabelContent) null);
      this.progressBar = new ProgressBar();
      this.progressBar.setProgress(1.0F);
      this.progressBar.setName("countdown-progressbar");
      this.confirmButton = new Button3(Strings2.get(confirmTextId));
      // The indices 0, 1 and 2 given to SelectRunnable must match each button's position in
      // buttons.
      this.confirmButton.addListener(new SelectRunnable(this, result, 0));
      this.cancelButton = new Button3(Strings2.get(cancelTextId));
      this.cancelButton.addListener(new SelectRunnable(this, result, 1));
      this.extraButton = new Button3(Strings2.get(202));
      this.extraButton.addListener(new SelectRunnable(this, result, 2));
      this.buildLayout();
      this.addContent(this.panel);
      // The countdown starts at construction, not when the dialog is first shown.
      this.deadline = System.currentTimeMillis() + 15000L;
      this.buttons = new Button3[]{this.confirmButton, this.cancelButton, this.extraButton};
   }

   /** Shows the remaining time; once it runs out, sends a result and removes the dialog. */
   @Override
   public void renderFrame(DrawContext dh) {
      // For example, 7.5 seconds left gives a progress of 0.5.
      float remaining = (this.deadline - System.currentTimeMillis()) / 1000.0F;
      if (remaining > 0.0F) {
         this.progressBar.setProgress(remaining / 15.0F);
         super.renderFrame(dh);
      } else {
         // On timeout it sends Kind.SECOND for resultType and removes itself, and this frame is
         // not drawn.
         AppState.licenseState.sendFacing(this.resultType, Kind.SECOND.code);
         this.listener.removeChild(this);
      }
   }

   @Override
   public final void onCenteredShow() {
      this.panel.pack();
      this.pack();
      this.align(Alignment2.CENTER);
   }

   public void buildLayout() {
      NodeB vGroup = DuelUtils.newVerticalGroup(this.panel, this.panel);
      vGroup.add(this.messageView);
      vGroup.add(this.progressBar);
      NodeB oGroup = new NodeB(this.panel);
      DuelUtils.linkGroups(oGroup, new Widget[]{this.confirmButton, this.cancelButton, this.extraButton}, vGroup, oGroup);
      this.panel.setSequentialGroup(vGroup);
      ParallelGroupLayout messages = new ParallelGroupLayout(this.panel);
      messages.add(this.messageView);
      messages.add(this.progressBar);
      ParallelGroupLayout buttons = new ParallelGroupLayout(this.panel);
      buttons.add(this.confirmButton);
      buttons.add(this.cancelButton);
      buttons.add(this.extraButton);
      messages.addGroup(buttons);
      this.panel.setParallelGroup(messages);
   }

   public byte getDefaultAction() {
      return Kind.EXTENDS.code;
   }

   @Override
   public final boolean handleInput(KeyEvent2 event) {
      // Only pressed keys with the flag set are handled here; everything else goes to the parent.
      if (ConversionUtils.isFlagEnabled(event.type) && event.isPressed()) {
         int key = event.keyCode;
         if (DateFormats.matchesInput(key, ActionTypes.PREVIOUS)) {
            // Selection clamps and does not wrap: previous on 0 stays 0, and next on 2 stays 2.
            if (--this.selectedIndex < 0) {
               this.selectedIndex = 0;
            }

            if (this.selectedIndex >= this.buttons.length) {
               this.selectedIndex = this.buttons.length - 1;
            }

            SelectionController.focus(this.buttons[this.selectedIndex]);
            return true;
         }

         if (DateFormats.matchesInput(key, ActionTypes.NEXT)) {
            if (++this.selectedIndex < 0) {
               this.selectedIndex = 0;
            }

            if (this.selectedIndex >= this.buttons.length) {
               this.selectedIndex = this.buttons.length - 1;
            }

            SelectionController.focus(this.buttons[this.selectedIndex]);
            return true;
         }

         if (DateFormats.matchesInput(key, ActionTypes.CONFIRM)) {
            if (this.selectedIndex < 0) {
               this.selectedIndex = 0;
            }

            if (this.selectedIndex >= this.buttons.length) {
               this.selectedIndex = this.buttons.length - 1;
            }

            this.buttons[this.selectedIndex].state.dispatchChange();
            return true;
         }

         // Cancel always fires the cancel button, whatever is selected.
         if (DateFormats.matchesInput(key, ActionTypes.CANCEL) && this.cancelButton != null) {
            this.cancelButton.state.dispatchChange();
            return true;
         }
      }

      return super.handleInput(event);
   }

   @Override
   public final void applySelection(DrawContext dh) {
      // Needs buttons to be set. The index is clamped into range before focusing.
      if (this.buttons == null) {
         throw new RuntimeException();
      } else {
         if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
         }

         if (this.selectedIndex >= this.buttons.length) {
            this.selectedIndex = this.buttons.length - 1;
         }

         SelectionController.focus(this.buttons[this.selectedIndex]);
      }
   }
}
