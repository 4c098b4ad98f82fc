/*
 * Abstract base for actions that report through canRun whether they can run, and that hold a
 * StageActor listener which release clears.
 */
package app.core;

public abstract class Action implements Releasable {
    public StageActor listener;

    public abstract boolean canRun();

    @Override
    public final void release() { this.listener = null; }

    @Override
    public final String toString() {
        String s = Action.class.getName();
        int dot = s.lastIndexOf('.');
        if (dot != -1) s = s.substring(dot + 1);
        if (s.endsWith("Action")) s = s.substring(0, s.length() - 6);
        return s;
    }

}
