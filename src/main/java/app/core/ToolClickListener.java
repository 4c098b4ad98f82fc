package app.core;

/**
 * A click on an inventory list button (kind 5) or a move learner tool's button (kind 10): the
 * entry the button stands for is shown in the item panel, with its action buttons.
 */
public class ToolClickListener implements Runnable {
    public final Button3 button;
    public final InventoryItemPanel panel;
    public final ItemEntry entry;
    public final InventoryTabbedFrame frame;
    public final int kind;

    public ToolClickListener(Button3 button, InventoryItemPanel panel, ItemEntry entry, InventoryTabbedFrame frame, int kind) {
        this.button = button;
        this.panel = panel;
        this.entry = entry;
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.panel.setItem(this.entry);
    }
}
