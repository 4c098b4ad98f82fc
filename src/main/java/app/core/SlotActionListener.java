package app.core;

/**
 * A button or task callback: keeps its owner and arguments; its action number says which of the
 * owner's actions it stands for.
 */
public class SlotActionListener implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public SlotActionListener() {
    }

    public SlotActionListener(InventoryItemPanel arg0, ItemEntry arg1, Object arg2, int arg3) {
        this.args = new Object[]{arg0, arg1, arg2, arg3};
        this.action = arg3;
    }

    /** The owner's action this callback stands for is not known from its construction sites. */
    @Override
    public void run() {
    }
}
