package app.core;

/**
 * An entry of the multi-use item dialog's item menu: puts the chosen item into the dialog's
 * target slot (which closes the menu).
 */
public final class ItemSelectAction implements Runnable {
    public final UseItemDialog dialog;
    public final ItemEntry entry;
    public final int mode;

    public ItemSelectAction(UseItemDialog dialog, ItemEntry entry, int mode) {
        this.dialog = dialog;
        this.entry = entry;
        this.mode = mode;
    }

    @Override
    public final void run() {
        this.dialog.slotWidget.onDrop(this.entry);
    }
}
