package app.core;

/**
 * The multi-use item dialog's use button: applies the dialog's item to the item in its target
 * slot, as many as the slot holds, then closes the dialog.
 */
public final class UseItemAction implements Runnable {
    public final UseItemDialog dialog;
    public final ItemEntry entry;
    public final int mode;

    public UseItemAction(UseItemDialog dialog, ItemEntry entry, int mode) {
        this.dialog = dialog;
        this.entry = entry;
        this.mode = mode;
    }

    @Override
    public final void run() {
        UseItemSlot target = this.dialog.slotWidget;
        SlotInfo source = this.entry.source;
        AppState.licenseState.applyAction(source.slot, source.timeSpan, target.slotItem, target.quantity, (byte) -1);
        new MenuActionTask(this.dialog, 0).run();
    }
}
