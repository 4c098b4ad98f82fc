package app.core;

import java.util.ArrayList;

/**
 * A button or task callback: keeps its owner and arguments; its action number says which of the
 * owner's actions it stands for.
 */
public class EntityMenuTask implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public EntityMenuTask() {
    }

    public EntityMenuTask(App arg0, boolean arg1, ArrayList arg2, int arg3, int arg4) {
        this.args = new Object[]{arg0, arg1, arg2, arg3, arg4};
        this.action = arg4;
    }

    /** The owner's action this callback stands for is not known from its construction sites. */
    @Override
    public void run() {
    }
}
