/*
 * Builds a confirmation panel with a heading, three read-only checkbox rows and a single OK
 * button. Each row's checked state comes from one bit of a server configuration value. The
 * constructor lays everything out in a one-column table inside confirmPanel, layout() centers that
 * panel, onEnter focuses the OK button, and onBack hands focus to the stored backScreen. The
 * confirm and back keys both activate the OK button rather than closing the panel directly.
 */
package app.core;

import java.text.NumberFormat;

public final class ConfirmWidget2 extends ViewBase2 implements DialogListener {
   public final BoardScreen backScreen;
   public final TableWidget2 confirmPanel;
   public final Button3 okButton;

   public ConfirmWidget2(BoardScreen backScreen) {
      super(false, false);

      this.backScreen = backScreen;

      setName("confirm-widget");

      confirmPanel = new TableWidget2();
      confirmPanel.setName("confirm-panel");

      Layout2 panellayout = confirmPanel.model;

      panellayout.setSpacing(10.0F);

      Cell2 cell = panellayout.defaults;

      cell.reset();
      cell.setPadding(5.0F);

      Cell2 cell2 = panellayout.add(new TextLabel3(Strings2.get(16777271)));
      cell2.align = 3;
      cell2.finish();
      panellayout.row();

      ToggleButtonWidget[] selectors = new ToggleButtonWidget[3];
      TextLabel3[] labels = new TextLabel3[3];
      TextLabel3[] findBuyer = new TextLabel3[3];
      GameSession session = AppState.licenseState;
      // Without a session the value is 0, so every row starts unchecked.
      short val = session != null ? session.serverConfig.getFlagValue((byte) 4, (short) 1495) : (short) 0;
      int i;
      for(i = 0; i < 3; ++i) {
         selectors[i] = new ToggleButtonWidget();
         // Disabled so the rows only display the flag state and the user cannot toggle them.
         selectors[i].setEnabled(false);

         // Each bit of the stored value marks one option as checked
         ToggleButtonWidget selector = selectors[i];
         // Bit i drives row i: a value of 5 (binary 101) checks rows 0 and 2 and leaves row 1
         // unchecked.
         boolean checked = ((1 << i) & val) != 0;
         selector.setChecked(checked);

         labels[i] = new TextLabel3((SelectionController)null);
         findBuyer[i] = new TextLabel3((SelectionController)null);

         Cell2 selectorCell = panellayout.add(selectors[i]);
         TextLabel3 amountLabel = labels[i];
         // Each selector's cell table holds the row's amount label followed by its second label.
         selectorCell.table.add(amountLabel).addNext(findBuyer[i]);

         panellayout.row();
      }

      // Numbers go through the default-locale NumberFormat, so 9999 gets grouping, for example
      // 9,999 in an English locale.
      labels[0].setText3(Strings2.format(16777268, new Object[]{NumberFormat.getInstance().format(999L)}));
      findBuyer[0].setText3(Strings2.format(16777270, new Object[]{NumberFormat.getInstance().format(500L)}));
      labels[1].setText3(Strings2.format(16777268, new Object[]{NumberFormat.getInstance().format(9999L)}));
      findBuyer[1].setText3(Strings2.format(16777270, new Object[]{NumberFormat.getInstance().format(5000L)}));
      labels[2].setText3(Strings2.format(16777269, new Object[]{NumberFormat.getInstance().format(8L)}));
      // The third row's second label shows the name of registry item 4675 instead of a formatted
      // amount.
      findBuyer[2].setText3(Strings2.get(ItemRegistry2.INSTANCE.getOrCreate((short) 4675).nameId));

      this.okButton = new Button3(Strings2.get(MessageKeys.CONFIRM));
      this.okButton.addListener(new DispatchTask24(11, this));
      panellayout.columnCount = 1;

      Cell2 okCell = panellayout.add(this.okButton);
      okCell.align = 3;
      okCell.fill();

      confirmPanel.currentLayout();

      addChild(confirmPanel);

      AppState.initPlatform();

      this.attached = true;
   }

   @Override
   public final void onEnter(DrawContext canvas2) {
      DialogRegistry.setFocus(this.okButton);
   }

   @Override
   public final void layout() {
      super.layout();

      Widget panel = this.confirmPanel;
      panel.refresh();

      panel.alignTo(Alignment2.CENTER);

      this.updatePosition();
   }

   @Override
   public final void onBack() {
      super.onBack();

      // Focus returns to the board screen.
      DialogRegistry.setFocus(this.backScreen);
   }

   @Override
   public final boolean handleInput(KeyEvent2 event) {
      // Only pressed events of an enabled type are inspected here. Confirm and back both fire the
      // OK button, so backing out behaves like confirming, and every other event goes to the base
      // handler.
      if(ConversionUtils.isFlagEnabled(event.type) && event.isPressed()) {
         if(InputMatcher.matchesInput(event.keyCode, ActionTypes.CONFIRM) ||
            InputMatcher.matchesInput(event.keyCode, ActionTypes.BACK)) {
            this.okButton.state.activate();
            return true;
         } else {
            return super.handleInput(event);
         }
      } else {
         return super.handleInput(event);
      }
   }
}
