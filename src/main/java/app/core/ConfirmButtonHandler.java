package app.core;

/**
 * A button or task callback: keeps its owner and arguments; its action number says which of the
 * owner's actions it stands for.
 */
public class ConfirmButtonHandler implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public ConfirmButtonHandler() {
    }

    public ConfirmButtonHandler(GuildFoundDialog arg0, int arg1) {
        this.args = new Object[]{arg0, arg1};
        this.action = arg1;
    }

    /** Action 1 is the cancel button: it closes the dialog (the OK's action is TaskRunnable3 15). */
    @Override
    public void run() {
        if (this.action == 1 && this.args.length > 0 && this.args[0] instanceof Widget) {
            ((Widget) this.args[0]).close();
        }
    }
}
