/*
 * Countdown dialog that asks the player to pick a set definition before time runs out. buildLayout
 * fills a combo box with a null entry plus every matching definition, then lays out the inherited
 * message view, progress bar and buttons around the title and box. Each frame checks the time left
 * and queues one warning near the end. getDefaultAction packs the chosen entry's value into the
 * action byte.
 */
package app.core;

import java.util.ArrayList;

public final class ChoiceDialog extends CountdownDialog {
   public ComboBox comboBox;
   public boolean warned;
   public TextLabel3 labelTitle;

   @Override
   public final void buildLayout() {
      this.labelTitle = new TextLabel3(Strings2.get(227));
      this.labelTitle.setStyle("label-title");
      ArrayList list = new ArrayList();
      // The null entry comes first and is selected at index 0, so the box opens on it.
      list.add(new OptionItem(null));
      ActivityHolder strings = AppState.licenseState.holder;

      // Ids run from 0 to mapValue(setCount) minus one, and only definitions whose hasMatch() is
      // true become entries.
      for(byte i = 0; i < SetDefinition.mapValue(AppState.licenseState.settings.setCount); i = (byte)(i + 1)) {
         SetDefinition definition = strings.getOrCreateFormat(i);
         if (definition.hasMatch()) {
            list.add(new OptionItem(definition));
         }
      }

      ObservableList model = new ObservableList(list);
      this.comboBox = new ComboBox(model);
      this.comboBox.setStyle("combobox");
      this.comboBox.setSelectedIndex(0);
      // When the null entry is the only entry, the box is disabled.
      this.comboBox.setEnabled(list.size() > 1);
      Background root = this.panel;
      NodeB stack = DuelUtils.newVerticalGroup(root, root);
      stack.addGroup(this.messageView);
      stack.addGroup(this.progressBar);
      BaseChildGroup hStack = new ParallelGroupLayout(root);
      hStack.addComponents(this.labelTitle, this.comboBox);
      stack.addGroup(hStack);
      NodeB buttonStack = new NodeB(root);
      DuelUtils.linkGroups(buttonStack, new Widget[]{this.confirmButton, this.cancelButton, this.extraButton}, stack, buttonStack);
      root.setHorizontalGroup(stack);
      BaseChildGroup main = new ParallelGroupLayout(root);
      main.addGroup(this.messageView);
      main.addGroup(this.progressBar);
      BaseChildGroup infoStack = new NodeB(root);
      infoStack.addGroup(this.labelTitle);
      infoStack.addFlexibleGap();
      infoStack.addGroup(this.comboBox);
      main.addGroup(infoStack);
      BaseChildGroup buttonH = new ParallelGroupLayout(root);
      buttonH.addGroup(this.confirmButton);
      buttonH.addGroup(this.cancelButton);
      buttonH.addGroup(this.extraButton);
      main.addGroup(buttonH);
      root.setVerticalGroup(main);
   }

   @Override
   public final void renderFrame(DrawContext ctx) {
      // Whole seconds are truncated: 5900 ms left gives 5.9, cast to 5, which triggers the
      // warning; a time already past the deadline gives a negative value, which triggers it too.
      float timeLeft = (float)(this.deadline - System.currentTimeMillis()) / 1000.0F;
      if (DateFormats.battleNotification && (int)timeLeft <= 5 && !this.warned) {
         // Setting warned first makes queueStart run at most once per dialog.
         this.warned = true;
         AppState.accountStore.queueStart((short)1619);
      }

      super.renderFrame(ctx);
   }

   /**
    * Shift binds tighter than OR, so a value of 2 becomes 16 before it joins the code; the byte
    * cast keeps only eight bits, so values 0 to 31 survive whole.
    */
   @Override
   public final byte getDefaultAction() {
      // Selected option value goes into the upper bits, the kind code into the lower ones
      return (byte)(Kind.EXTENDS.code | ((OptionItem)this.comboBox.getSelected()).value << 3);
   }

   public ChoiceDialog(MainHud root, byte kind, int secondsUntilTimeout, int closeButtonMode) {
      super(root, kind, secondsUntilTimeout, closeButtonMode);
   }
}
