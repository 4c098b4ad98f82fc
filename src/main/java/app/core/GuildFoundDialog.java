/*
 * Builds a centred panel with a formatted header, two letter-only text fields each paired with a
 * label, and OK and cancel buttons. The same widgets go into two layout trees. The group given to
 * setLayout is a NodeB of ParallelGroupLayout rows. The group given to setHorizontalGroup is a
 * ParallelGroupLayout of NodeB columns.
 */
package app.core;

public final class GuildFoundDialog extends Widget {
   public final Background panel;
   public final EditField nameField;
   public final EditField emailField;

   public GuildFoundDialog() {
      super();
      this.setId("confirm-widget");
      this.panel = new Background();
      this.panel.setId("confirm-panel");
      // The header is string 2725 formatted with PresetRegistry.thresholdB cut to an int.
      TextLabel3 header = new TextLabel3(Strings2.format(2725, "" + (int)PresetRegistry.thresholdB));
      this.nameField = new EditField(null);
      this.emailField = new EditField(null);
      // The first field allows 16 characters and the second 4. Both accept only ASCII and Latin-1
      // accented letters, with ignoreInvalidInput set.
      this.nameField.maxLength = 16;
      this.nameField.setAllowedPattern("[a-zA-ZÀÁÂÃÄÅÆÇÈÉÊËÌÍÎÏÐÑÒÓÔÕÖØÙÚÛÜÝÞßàáâãäåæçèéêëìíîïðñòóôõöøùúûüýþÿ]");
      this.nameField.ignoreInvalidInput = true;
      this.emailField.maxLength = 4;
      this.emailField.setAllowedPattern("[a-zA-ZÀÁÂÃÄÅÆÇÈÉÊËÌÍÎÏÐÑÒÓÔÕÖØÙÚÛÜÝÞßàáâãäåæçèéêëìíîïðñòóôõöøùúûüýþÿ]");
      this.emailField.ignoreInvalidInput = true;
      TextLabel3 nameLabel = new TextLabel3(Strings2.get(2729));
      // Each field starts with its label's text as initialText.
      this.nameField.initialText = nameLabel.text.toString();
      TextLabel3 emailLabel = new TextLabel3(Strings2.get(2730));
      this.emailField.initialText = emailLabel.text.toString();
      Button3 okButton = new Button3(Strings2.get(2708));
      okButton.addListener(new TaskRunnable3(15, this));
      Button3 cancelButton = new Button3(Strings2.get(MessageKeys.confirmKey));
      cancelButton.addListener(new ConfirmButtonHandler(this, 1));
      NodeB mainGroup = new NodeB(this.panel);
      mainGroup.add(header);
      BaseChildGroup nameRow = new ParallelGroupLayout(this.panel);
      nameRow.addPair(nameLabel, this.nameField);
      mainGroup.addGroup(nameRow);
      BaseChildGroup emailRow = new ParallelGroupLayout(this.panel);
      emailRow.addPair(emailLabel, this.emailField);
      mainGroup.addGroup(emailRow);
      NodeB buttonGroup = new NodeB(this.panel);
      // The buttons go into buttonGroup through linkGroups together with mainGroup, and again into
      // the horizontal tree below.
      DuelUtils.linkGroups(buttonGroup, new Widget[]{okButton, cancelButton}, mainGroup, buttonGroup);
      this.panel.setLayout(mainGroup);
      BaseChildGroup rootGroup = new ParallelGroupLayout(this.panel);
      rootGroup.add(header);
      BaseChildGroup nameColumn = new NodeB(this.panel);
      nameColumn.addPair(nameLabel, this.nameField);
      rootGroup.addGroup(nameColumn);
      BaseChildGroup emailColumn = new NodeB(this.panel);
      emailColumn.addPair(emailLabel, this.emailField);
      rootGroup.addGroup(emailColumn);
      BaseChildGroup buttonColumn = new ParallelGroupLayout(this.panel);
      buttonColumn.add(okButton);
      buttonColumn.add(cancelButton);
      rootGroup.addGroup(buttonColumn);
      this.panel.setHorizontalGroup(rootGroup);
      this.addContent(this.panel);
   }

   @Override
   public final void onShow() {
      this.panel.invalidate();
      this.invalidate();
      this.autoLayout(Alignment2.CENTER);
   }
}
