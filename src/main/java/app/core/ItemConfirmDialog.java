/*
 * Confirm dialog that shows an item's details and a single confirm button inside one panel. The
 * constructor builds the panel, its two layout groups and a navigation graph starting at the
 * button. refresh packs and re-centres the panel after the parent refresh, and Enter or Space
 * presses the button from the keyboard.
 */
package app.core;

public final class ItemConfirmDialog extends MessageConfirmDialog {

    public final Button3 confirmButton2;
    public final Background panel2;
    public static final int DEFAULT_FLAGS2 = 0;

    @Override
    public final void refresh() {
        super.refresh();
        // The panel takes its size before it is centred (as MessageConfirmDialog's refresh packs it).
        Background panel = this.panel2;
        panel.pack();
        updateLayout();
        panel.setAlignment(Alignment2.CENTER);
    }

    @Override
    public final boolean consumeEvent(KeyEvent2 event) {
        // A key-down of Enter or Space fires the confirm button's state change and consumes the
        // event; any other event goes to the parent.
        if (ConversionUtils.isFlagEnabled(event.type) && event.isDown() && (DateFormats.matchesInput(event.keyCode, ActionTypes.KEY_ENTER) || DateFormats.matchesInput(event.keyCode, ActionTypes.KEY_SPACE))) {
            this.confirmButton2.state.dispatchChange();
            return true;
        }
        return super.consumeEvent(event);
    }

    @Override
    public final void onLayout(DrawContext renderContext) {
        // Registers the confirm button with DialogRegistry on every layout pass.
        DialogRegistry.register(this.confirmButton2);
    }

    public ItemConfirmDialog(ItemStack item) {
        super("");
        this.setName("confirm-widget");
        this.panel2 = new Background();
        this.panel2.setName("confirm-panel");
        this.confirmButton2 = new Button3(Strings2.get(MessageKeys.CONFIRM_TEXT));
        this.confirmButton2.addListener(new DeferredAction10(27, this));
        ItemDetailsWidget details = new ItemDetailsWidget(item, true);
        // Both groups get the same two children, details first. One becomes the panel's layout and
        // the other its horizontal group.
        BaseChildGroup tableLayout = new NodeB(this.panel2);
        tableLayout.addChild(details);
        tableLayout.addChild(this.confirmButton2);
        tableLayout.warnUselessGap();
        this.panel2.setLayout(tableLayout);
        tableLayout = new ParallelGroupLayout(this.panel2);
        tableLayout.addChild(details);
        tableLayout.addChild(this.confirmButton2);
        this.panel2.setHorizontalGroup(tableLayout);
        this.addChild(this.panel2);
        // Initialisation is ensured before attached is set and the graph is built.
        AppState.ensureInitialized();

        this.attached = true;
        TaskGraph layoutEngine = new TaskGraph(this);
        // The confirm button is scheduled first and then linked upward. After that the graph is
        // run and then propagated from its root.
        layoutEngine.scheduleFor(this.confirmButton2);
        // Up from the confirm button reaches the description, and up from it the name.
        layoutEngine.nodeOf(this.confirmButton2).up(details.label);
        layoutEngine.nodeOf(details.label).up(details.nameLabel);
        layoutEngine.scheduleRunnable(new DeferredAction4(4));
        this.runGraph(layoutEngine);
        layoutEngine.propagateFromRoot();
    }
}
