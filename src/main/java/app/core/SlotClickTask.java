package app.core;

/**
 * A button or task callback: keeps its owner and arguments; its action number says which of the
 * owner's actions it stands for.
 */
public class SlotClickTask implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public SlotClickTask() {
    }

    public SlotClickTask(SeedPlantDialog3 arg0, ItemSlot5 arg1, int arg2, int arg3) {
        this.args = new Object[]{arg0, arg1, arg2, arg3};
        this.action = arg3;
    }

    /** The owner's action this callback stands for is not known from its construction sites. */
    @Override
    public void run() {
    }
}
