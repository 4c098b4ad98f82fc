/*
 * Builds the battle overlay: a bottom panel spanning the viewport width, battle text placed over
 * it, and an optional return button pinned to the bottom-right corner. layout sizes the panel to
 * 160 high, while onEvent sets it to 240 until the next layout. Messages are queued in the text
 * widget, and non-empty ones are also sent on the battle channel when a session exists. The return
 * button and the submit key both go through submitPending, which shows the pending confirmation
 * dialog only under several guards.
 */
package app.core;

public final class BattleWindow extends Widget {
   public final Background battlePanel;
   public final BattleText battleText;
   public boolean returnEnabled;
   public final SizedWidget returnButton;
   public ConfirmDialog8 pendingAction;
   public boolean closing;

   public BattleWindow(boolean returnEnabled) {
      this.setStyle("battlegui");
      this.battleText = new BattleText();
      this.battleText.setStyle("battle-text");
      this.battlePanel = new Background();
      this.battlePanel.setStyle("/battle-panel");
      this.addChild(this.battlePanel);
      this.addChild(this.battleText);
      this.returnEnabled = false;
      this.returnButton = new SizedWidget(Strings2.get(MessageKeys.RETURN_BUTTON), 96, 30);
      this.returnButton.setStyle("battle-button-return");
      this.returnButton.setOnClick((Runnable) this::submitPending);
      AppState.initPlatform();
      this.returnButton.prefWidth = 116;
      this.returnButton.prefHeight = 116;
      // The visibility and the flag both come from the argument, so a window built with false has
      // a hidden, inert return button.
      this.returnEnabled = returnEnabled;
      this.returnButton.setVisible(returnEnabled);
      this.addChild(this.returnButton);
   }

   @Override
   public final void layout() {
      AppState.initPlatform();
      this.battlePanel.setSize((int)AppState.gameLoop.viewport.width, 160);
      Widget panel = this.battlePanel;
      Alignment2 bottomLeft = Alignment2.BOTTOMLEFT;
      panel.setAnchor(bottomLeft, 0, 0);
      this.battleText.setSize((int)AppState.gameLoop.viewport.width, 160);
      this.battleText.setAlignment(bottomLeft);
      Widget text = this.battleText;
      Widget panel2 = this.battlePanel;
      // The panel must be anchored before this line, because the text copies the panel's resulting
      // position.
      text.setPosition(panel2.x, panel2.y);
      AppState.initPlatform();
      Widget button = this.returnButton;
      button.pack();
      button.setPreferredSize(116, 116);
      Alignment2 bottomRight = Alignment2.BOTTOMRIGHT;
      // The offsets of -22 on both axes set the gap from the parent's bottom-right corner.
      button.alignInParent(bottomRight, -22, -22);
   }

   @Override
   public final void onEvent(ViewEvent event) {
      // Every event sets the panel height to 240 regardless of its type; the next layout call puts
      // it back to 160.
      this.battlePanel.setSize((int)AppState.gameLoop.viewport.width, 240);
   }

   public final void logMessage(String message) {
      this.battleText.enqueueMessage(message);
      // Empty messages still reach the local text queue but are never sent to the session.
      if (!message.isEmpty()) {
         GameSession session = AppState.licenseState;
         if (session != null) {
            session.sendChannelMessage(MessageType.BATTLE, message);
         }
      }

   }

   @Override
   public final boolean handleInput(KeyEvent2 event) {
      // Returning true consumes the key so it does not also reach the default Widget handling.
      if (DateFormats.matchesInput(event.keyCode, ActionTypes.SUBMIT) && ConversionUtils.isFlagEnabled(event.type) && event.isDown()) {
         submitPending();
         return true;
      }
      return super.handleInput(event);
   }

   public final void submitPending() {
      // Each guard returns silently: the window is not closing, returning is enabled, the chat
      // input lacks focus, and an action is pending.
      if (!this.closing) {
         if (this.returnEnabled) {
            if (!MainHud.instance.chatPanel.inputField.hasFocus()) {
               if (this.pendingAction != null) {
                  // Prevents stacking a second ConfirmDialog8 when one is already showing.
                  if (ItemTooltipUtil.hasChildOfType(App.instance, ConfirmDialog8.class)) {
                     return;
                  }
                  App.instance.showDialog(this.pendingAction);
               }
            }
         }
      }
   }


}
