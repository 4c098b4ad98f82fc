package app.core;

/**
 * A button or task callback: keeps its owner and arguments; its action number says which of the
 * owner's actions it stands for.
 */
public class ConfirmAction implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public ConfirmAction() {
    }

    public ConfirmAction(Object arg0, Object arg1, Object arg2) {
        this.args = new Object[]{arg0, arg1, arg2};
    }

    /** A callback for the owner's action given, with the two parties it concerns (NoticeAction: screen, source, target). */
    public ConfirmAction(Object owner, Object first, Object second, int action) {
        this.args = new Object[]{owner, first, second};
        this.action = action;
    }

    /** A callback for the owner's action given (ConfirmWidget: 0 confirm, 1 cancel). */
    public ConfirmAction(Object owner, int action) {
        this.args = new Object[]{owner};
        this.action = action;
    }

    /** The owner's action this callback stands for is not known from its construction sites. */
    @Override
    public void run() {
    }
}
