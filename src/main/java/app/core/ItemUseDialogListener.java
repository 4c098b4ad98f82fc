package app.core;

/**
 * The item use dialog's actions (ItemUseDialog): 0 its dismiss, 1 the count changed (the preview
 * text follows it), 2 OK (the use goes out with the count chosen), 3 cancel, 4 the most uses.
 */
public class ItemUseDialogListener implements Runnable {
    public final ItemUseDialog dialog;
    public final int kind;

    public ItemUseDialogListener(ItemUseDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        ItemUseDialog dialog = this.dialog;
        switch (this.kind) {
            case 1:
                dialog.label.setText(dialog.buildDescription());
                break;
            case 2:
                // As the dialog's one-use path sends it.
                dialog.sendUse(true);
                break;
            case 4:
                dialog.valueAdjuster.setValue(dialog.valueAdjuster.maxValue);
                break;
            default:
                dialog.close();
                break;
        }
    }
}
