package app.core;

/**
 * A button or task callback: keeps its owner and arguments; its action number says which of the
 * owner's actions it stands for.
 */
public class WindowActionListener implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public WindowActionListener() {
    }

    public WindowActionListener(WordPingWindow arg0, MainHud arg1, int arg2) {
        this.args = new Object[]{arg0, arg1, arg2};
        this.action = arg2;
    }

    /** The owner's action this callback stands for is not known from its construction sites. */
    @Override
    public void run() {
    }
}
