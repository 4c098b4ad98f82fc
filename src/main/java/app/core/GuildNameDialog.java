/*
 * Builds a confirm panel with a title, two letter-only text fields and confirm and cancel buttons,
 * lays it out centered, and focuses the first field when shown. The isRename flag chooses the
 * confirm label and task, and both choices receive actionIndex; cancel always runs an ActionTask13
 * on the HUD. The layout uses a vertical group that stacks the title, each label/field pair and
 * the buttons, and a horizontal group holding the same widgets. Both groups are set on the panel
 * before it becomes the dialog content.
 */
package app.core;

public final class GuildNameDialog extends Widget {
    public final EditField nameInput;
    public final EditField secondInput;
    public final Button3 confirmButton;
    public final Background panel;

    public GuildNameDialog(final MainHud hud, final boolean isRename, final short actionIndex) {
        this.setName("confirm-widget");
        this.panel = new Background();
        this.panel.setName("confirm-panel");
        final TextLabel3 titleLabel = new TextLabel3(Strings2.get(100011));
        this.nameInput = new EditField(null);
        this.secondInput = new EditField(null);
        // The first field takes up to 16 chars and the second up to 4. Both accept only ASCII
        // letters and Latin-1 accented letters, so once filterEnabled is set, digits, spaces and
        // punctuation are filtered out.
        this.nameInput.maxLength = 16;
        this.nameInput.setFilter("[a-zA-ZÀÁÂÃÄÅÆÇÈÉÊËÌÍÎÏÐÑÒÓÔÕÖØÙÚÛÜÝÞßàáâãäåæçèéêëìíîïðñòóôõöøùúûüýþÿ]");
        this.nameInput.filterEnabled = true;
        this.secondInput.maxLength = 4;
        this.secondInput.setFilter("[a-zA-ZÀÁÂÃÄÅÆÇÈÉÊËÌÍÎÏÐÑÒÓÔÕÖØÙÚÛÜÝÞßàáâãäåæçèéêëìíîïðñòóôõöøùúûüýþÿ]");
        this.secondInput.filterEnabled = true;
        final TextWidget nameLabel = new TextLabel3(Strings2.get(2729));
        final TextWidget secondLabel = new TextLabel3(Strings2.get(2730));
        // Each field's hint copies the text of its label.
        this.nameInput.hint = nameLabel.text.toString();
        this.secondInput.hint = secondLabel.text.toString();
        final Runnable confirmAction;
        // Rename uses its own label and a ConfirmTask; otherwise the generic confirm label is used
        // with an ActionRunnable2, which also receives the HUD.
        if (isRename) {
            this.confirmButton = new Button3(Strings2.get(2991));
            confirmAction = new ConfirmTask(this, actionIndex, 0);
        } else {
            this.confirmButton = new Button3(Strings2.get(StringIds.confirmLabel));
            confirmAction = new ActionRunnable2(this, hud, actionIndex, 3);
        }
        this.confirmButton.setOnClick(confirmAction);
        final Button3 cancelButton = new Button3(Strings2.get(StringIds.cancelLabel));
        cancelButton.setOnClick(new ActionTask13(hud, 18));
        // buttonRow, set below as the vertical group, stacks the title and the two label/field
        // pairs; the buttons reach it through linkGroups together with actionRow.
        final NodeB buttonRow = new NodeB(this.panel);
        buttonRow.addWidget(titleLabel);
        final BaseChildGroup nameGroup = new ParallelGroupLayout(this.panel);
        nameGroup.addPair(nameLabel, this.nameInput);
        buttonRow.addGroup(nameGroup);
        final BaseChildGroup secondGroup = new ParallelGroupLayout(this.panel);
        secondGroup.addPair(secondLabel, this.secondInput);
        buttonRow.addGroup(secondGroup);
        final NodeB actionRow = new NodeB(this.panel);
        DuelUtils.linkGroups(actionRow, new Widget[] { this.confirmButton, cancelButton }, buttonRow, actionRow);
        this.panel.setVerticalGroup(buttonRow);
        // The horizontal group repeats the same widgets: the title, each label beside its field,
        // and the two buttons side by side.
        final BaseChildGroup innerRow = new ParallelGroupLayout(this.panel);
        innerRow.addWidget(titleLabel);
        final BaseChildGroup labelPair = new NodeB(this.panel);
        labelPair.addPair(nameLabel, this.nameInput);
        innerRow.addGroup(labelPair);
        final BaseChildGroup secondPair = new NodeB(this.panel);
        secondPair.addPair(secondLabel, this.secondInput);
        innerRow.addGroup(secondPair);
        final BaseChildGroup buttonPair = new ParallelGroupLayout(this.panel);
        buttonPair.addWidget(this.confirmButton);
        buttonPair.addWidget(cancelButton);
        innerRow.addGroup(buttonPair);
        this.panel.setHorizontalGroup(innerRow);
        this.setContent(this.panel);
    }
    
    @Override
    public final void onLayout() {
        final Background panel = this.panel;
        // Packing first gives the panel its preferred size, which sizeToContent then uses for the
        // dialog before the panel is centered.
        panel.pack();
        this.sizeToContent();
        panel.setAlignment(Alignment2.CENTER);
    }
    
    @Override
    public final void onShow(final DrawContext ctx) {
        // Focus goes to the name field each time the dialog is shown.
        DialogRegistry.setFocus(this.nameInput);
    }
    
    public static final int ZERO = 0;
}
