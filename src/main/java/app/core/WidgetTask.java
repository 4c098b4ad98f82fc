package app.core;

/**
 * A button or task callback: keeps its owner and arguments; its action number says which of the
 * owner's actions it stands for.
 */
public class WidgetTask implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public WidgetTask() {
    }

    public WidgetTask(ConfirmWidget3 arg0, int arg1) {
        this.args = new Object[]{arg0, arg1};
        this.action = arg1;
    }

    /** The owner's action this callback stands for is not known from its construction sites. */
    @Override
    public void run() {
    }
}
