package app.core;

/**
 * A button or task callback: keeps its owner and arguments; its action number says which of the
 * owner's actions it stands for.
 */
public class MoveSlotListener implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public MoveSlotListener() {
    }

    public MoveSlotListener(MoveTutorPanel arg0, SortKey3 arg1, int arg2, int arg3) {
        this.args = new Object[]{arg0, arg1, arg2, arg3};
        this.action = arg3;
    }

    /**
     * Action 4, a move tutor's move button: that move becomes the panel's pick, which its confirm
     * button offers in place of a current move (as the arrow keys pick it before pressing it).
     */
    @Override
    public void run() {
        if (this.action == 4) {
            ((MoveTutorPanel) this.args[0]).selectedIndex = (Integer) this.args[2];
        }
    }
}
