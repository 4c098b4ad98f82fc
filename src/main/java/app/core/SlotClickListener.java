package app.core;

/**
 * A button or task callback: keeps its owner and arguments; its action number says which of the
 * owner's actions it stands for.
 */
public class SlotClickListener implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public SlotClickListener() {
    }

    public SlotClickListener(MonsterPanel arg0, byte arg1, DispatchTask20 arg2, int arg3) {
        this.args = new Object[]{arg0, arg1, arg2, arg3};
        this.action = arg3;
    }

    /**
     * Action 5, a move slot of the tutor's replacement panel: the panel takes that slot as the one
     * chosen and the callback (DispatchTask20 22) sends it.
     */
    @Override
    public void run() {
        if (this.action == 5) {
            ((MonsterPanel) this.args[0]).index = (Byte) this.args[1];
            ((Runnable) this.args[2]).run();
        }
    }
}
