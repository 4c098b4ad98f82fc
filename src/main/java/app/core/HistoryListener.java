package app.core;

/**
 * A selection-change callback: keeps its owner and arguments; its action number says which of the
 * owner's actions it stands for.
 */
public class HistoryListener implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public HistoryListener() {
    }

    public HistoryListener(TableBuilder arg0, int arg1) {
        this.args = new Object[]{arg0, arg1};
        this.action = arg1;
    }

    /** What the owner does on the change is not known from the construction sites. */
    @Override
    public void run() {
    }
}
